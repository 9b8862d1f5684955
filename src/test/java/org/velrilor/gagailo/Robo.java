package org.velrilor.gagailo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import timber.log.Timber;

/** What the Robolectric tests share: the main looper, the network, the preferences, the screens. */
public final class Robo {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (network answers come from other threads), 10 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
        assertTrue(done.getAsBoolean());
    }

    /** The active network's transports, as a device would report them; none is offline. */
    public static void network(int... transports) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        for (int transport : transports) {
            shadowOf(caps).addTransportType(transport);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    public static void wifi() {
        network(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static SharedPreferences prefs() {
        return c1.a_2.a(RuntimeEnvironment.getApplication());
    }

    public static void subscribed() {
        prefs().edit().putBoolean("subRep", true).commit();
    }

    /** The activity that from started last, of the given type, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The Cache-Control header of the last request that serve answered. */
    public static volatile String lastCacheControl;

    /** Answers every request on the port that mods_url names with this status and body. */
    public static HttpServer serve(int status, String body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            lastCacheControl = exchange.getRequestHeaders().getFirst("Cache-Control");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Clears what the app and the stand-ins keep in statics, so each test starts as a new process. */
    public static void reset() {
        lastCacheControl = null;
        AdManager.shouldShowAd = true;
        AdManager.adShown = false;
        AdManager.failedLoadCount = 0;
        AdManager.interstitialAd = null;
        AdManager.rewardedAd = null;
        EmptyActivity.instance = null;
        AppWeapon.Companion.setMods(Collections.emptyList());
        j3.e_2.noFill = false;
        billing.BillingClient.clearTest();
        Timber.uprootAll();
    }
}
