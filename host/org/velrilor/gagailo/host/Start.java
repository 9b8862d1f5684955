/*
 * Walks the app screen by screen as a user would, against a local file server, and prints what
 * each screen shows. The server and the Wi-Fi network are set up first, then SplashActivity is
 * built. Each round idles the main looper and prints the screen. It then follows the activity the
 * screen started, or taps one control and follows whatever that starts. The walk ends when no
 * activity with a component is started, or after six screens, and a finally block stops the
 * server.
 */
package org.velrilor.gagailo.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.startup.InitializationProvider;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.squadbustersbetaguide.gagailo.R;
import org.velrilor.gagailo.SplashActivity;

/**
 * The start, the host's part only: serves stubs/mods on localhost:8089 (the port of mods_url),
 * launches SplashActivity under Robolectric (which stands for Android here) with Wi-Fi as the
 * active network, follows each activity the app starts and prints each screen's texts. On the
 * subscription screen it taps decline, and on the main screen the first mod, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Path root = Paths.get("stubs/mods");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        server.createContext("/", exchange -> {
            // The URI path without its leading slash is resolved under root and normalized; for
            // example /../x becomes stubs/x, which fails the startsWith check below and gets a
            // 404.
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            // A length of -1 tells HttpServer there is no body, so writing the empty array sends
            // nothing, while found files send their exact length.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            // The androidx-startup provider is set up under the app's authority before any
            // activity is built, so the initializers it runs are in place for SplashActivity.
            Robolectric.setupContentProvider(InitializationProvider.class,
                    "org.squadbustersbetaguide.gagailo.androidx-startup");
            ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
            // The active network gets capabilities whose only transport is Wi-Fi, so code that
            // checks the transport sees Wi-Fi.
            NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);

            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Six screens at most, so activities that keep starting each other can't loop forever.
            for (int screens = 0; activity != null && screens < 6; screens++) {
                idle(activity, 3000);
                print(activity);
                // getNextStartedActivity removes the intent it returns, so each started activity
                // is followed once.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    // Nothing was started on its own, so decline is tried first and then the first
                    // list item; a screen with neither is left untouched.
                    View decline = activity.findViewById(R.id.buttonDecline);
                    ListView list = activity.findViewById(R.id.modList);
                    if (decline != null) {
                        System.out.println("  > tap decline");
                        decline.performClick();
                    } else if (list != null && list.getCount() > 0) {
                        System.out.println("  > tap " + list.getItemAtPosition(0));
                        list.performItemClick(list, 0, 0);
                    }
                    next = shadowOf(activity).getNextStartedActivity();
                }
                // A missing intent, or one without a component such as an implicit ACTION_VIEW,
                // ends the walk; otherwise the named class is built with that intent so its extras
                // reach it.
                activity = next == null || next.getComponent() == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            }
        } finally {
            server.stop(0);
        }
    }

    /** Runs the main looper for a while, so that posted answers and network callbacks arrive. */
    private static void idle(Activity activity, long millis) throws InterruptedException {
        // Real time passes between idles so that the server thread and the app's background work
        // can post their answers; 3000 ms gives at most about 60 rounds.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void print(Activity activity) {
        StringBuilder screen = new StringBuilder("== " + activity.getClass().getSimpleName());
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            screen.append(" [").append(((AppCompatActivity) activity).getSupportActionBar().getTitle()).append(']');
        }
        System.out.println(screen);
        texts(activity.getWindow().getDecorView());
    }

    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with text prints that text, while an empty one or any other view prints its
        // content description in parentheses when it has one.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("  (" + view.getContentDescription() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
