/*
 * Tests the mod list and the mod walkthrough under Robolectric: fetching and caching the list,
 * falling back to the cache, the seven-step walkthrough with and without ads, the rewarded
 * download and ModInfo's JSON. The tests set static state such as AppWeapon's mods and
 * j3.e_2.noFill, and Robo.reset runs after each one.
 */
package app.cytanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import model.ModInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.squadbustersbetaguide.gagailo.R;
import org.velrilor.gagailo.AppWeapon;
import org.velrilor.gagailo.EmptyActivity;
import org.velrilor.gagailo.MainActivity;
import org.velrilor.gagailo.ModActivity;
import org.velrilor.gagailo.Robo;

@RunWith(RobolectricTestRunner.class)
public class ModsTest {
    /**
     * Two mods in the JSON shape ModInfo reads; position 0 is Alpha and position 1 is Beta, whose
     * download is b.zip.
     */
    private static final String MODS = "[{\"title\":\"Alpha\",\"text\":\"a\",\"image\":\"http://localhost:8089/a.png\","
            + "\"download\":\"http://localhost:8089/a.zip\"},{\"title\":\"Beta\",\"text\":\"b\","
            + "\"image\":\"http://localhost:8089/b.png\",\"download\":\"http://localhost:8089/b.zip\"}]";

    @After
    public void tearDown() {
        Robo.reset();
    }

    private static ListView list(MainActivity main) {
        return main.findViewById(R.id.modList);
    }

    @Test
    public void listIsFetchedShownAndCached() throws Exception {
        Robo.wifi();
        HttpServer server = Robo.serve(200, MODS);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The list fills only when the load's callback is posted back, so the test waits for
            // both rows instead of checking at once.
            Robo.await(() -> list(main).getCount() == 2);
            assertEquals("Beta", list(main).getItemAtPosition(1));
            // Max-age is 86400 seconds, one day, and max-stale is 43200 seconds, half a day.
            assertEquals("max-age=86400, max-stale=43200", Robo.lastCacheControl);
            // The fetched list is also stored as a JSON array under the "cache" preference.
            List<ModInfo> cached = ModInfo.listFromJson(new JSONArray(Robo.prefs().getString("cache", "")));
            assertEquals("Beta", cached.get(1).title);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void offlineAndOnAnHttpErrorTheCacheIsShown() throws Exception {
        // commit writes at once, so the cache is there before the activity reads it.
        Robo.prefs().edit().putString("cache", MODS).commit();
        Robo.network();
        assertEquals(2, list(Robolectric.buildActivity(MainActivity.class).setup().get()).getCount());

        // With AppWeapon's list emptied, the two rows shown after the HTTP 500 can come only from
        // the cache.
        AppWeapon.Companion.setMods(new ArrayList<>());
        Robo.wifi();
        HttpServer server = Robo.serve(500, "[]");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The recorded Cache-Control shows the request reached the server; the sleep and the
            // idle then let the failed answer's callback run before the rows are counted.
            Robo.await(() -> Robo.lastCacheControl != null);
            Thread.sleep(300);
            Robo.idle();
            assertEquals(2, list(main).getCount());
        } finally {
            server.stop(0);
        }
    }

    private static ModActivity openSecondMod() throws Exception {
        AppWeapon.Companion.setMods(ModInfo.listFromJson(new JSONArray(MODS)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A click at position 1 opens Beta; MainFragment's listener reads only the position, so a
        // null view is enough.
        list(main).performItemClick(null, 1, 1);
        return Robo.next(main, ModActivity.class);
    }

    /** Taps Next and tells whether the page started the interstitial's placeholder. */
    private static boolean next(ModActivity mod) {
        mod.findViewById(R.id.buttonNext).performClick();
        Robo.idle();
        Intent started = shadowOf(mod).getNextStartedActivity();
        // getNextStartedActivity removes the intent, so each call to next sees only what this tap
        // started.
        return started != null && started.getComponent().getClassName().equals(EmptyActivity.class.getName());
    }

    private static String text(ModActivity mod, int id) {
        return ((TextView) mod.findViewById(id)).getText().toString();
    }

    @Test
    public void walkthroughWithAdsEndsInTheRewardedDownload() throws Exception {
        ModActivity mod = openSecondMod();
        assertEquals("Beta", mod.getSupportActionBar().getTitle());
        assertEquals(mod.getString(R.string.install_prepare), text(mod, R.id.textView));
        List<Integer> adPages = new ArrayList<>();
        // Seven Next taps, and each stage whose tap starts EmptyActivity is recorded.
        for (int stage = 1; stage <= 7; stage++) {
            if (next(mod)) {
                adPages.add(stage);
            }
            if (stage == 3) {
                assertEquals(mod.getString(R.string.install3), text(mod, R.id.textView));
            }
        }
        // Stages 1, 4 and 7 start EmptyActivity, and after the seventh the button offers the
        // download.
        assertEquals(List.of(1, 4, 7), adPages);
        assertEquals(mod.getString(R.string.button_download), text(mod, R.id.buttonNext));

        // The eighth tap shows DownloadDialog under its tag and starts nothing yet; the link opens
        // only after the dialog's positive button.
        next(mod);
        DownloadDialog dialog = (DownloadDialog) mod.getSupportFragmentManager().findFragmentByTag("Download Rewarded Dialog");
        assertNull(shadowOf(mod).getNextStartedActivity());
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.idle();
        Intent view = shadowOf(mod).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8089/b.zip", view.getDataString());
    }

    @Test
    public void subscriberWalksWithoutAdsAndDownloadsAtOnce() throws Exception {
        Robo.subscribed();
        ModActivity mod = openSecondMod();
        for (int stage = 1; stage <= 7; stage++) {
            // A subscriber's taps never start EmptyActivity.
            assertTrue(!next(mod));
        }
        // The eighth tap starts Beta's link at once.
        mod.findViewById(R.id.buttonNext).performClick();
        assertEquals("http://localhost:8089/b.zip", shadowOf(mod).getNextStartedActivity().getDataString());
    }

    @Test
    public void rewardedAdThatFailsToLoadStillOpensTheLink() throws Exception {
        // With j3.e_2.noFill set, pressing download must still start Alpha's link, from
        // mods.get(0).
        j3.e_2.noFill = true;
        ModActivity mod = openSecondMod();
        DownloadDialog dialog = new DownloadDialog(AppWeapon.Companion.getMods().get(0));
        dialog.show(mod.getSupportFragmentManager(), "Download Rewarded Dialog");
        Robo.idle();
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.idle();
        assertEquals("http://localhost:8089/a.zip", shadowOf(mod).getNextStartedActivity().getDataString());
    }

    @Test
    public void modActivityWithoutItsExtraFailsWithTheJsonException() {
        // ModActivity built without the extra that MainFragment puts in is expected to throw
        // JSONException from setup.
        assertThrows(JSONException.class, () -> Robolectric.buildActivity(ModActivity.class).setup());
    }

    @Test
    public void modInfoRoundTripsThroughJson() throws Exception {
        ModInfo mod = new ModInfo("t", "x", "i", URI.create("http://h/d"));
        // Written by toJson and read back by listFromJson, all four fields come out equal.
        ModInfo back = ModInfo.listFromJson(new JSONArray().put(mod.toJson())).get(0);
        assertEquals(List.of("t", "x", "i", "http://h/d"), List.of(back.title, back.text, back.image, back.download.toString()));
    }
}
