/*
 * Main screen hosting a MainFragment, which clears AdManager's static interstitialAd when
 * destroyed. Launcher.start finishes the caller and opens MainActivity as the only activity of a
 * fresh task; AdManager and onSubscribed reach it through the static companion.
 */
package org.velrilor.gagailo;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.cytanix.MainFragment;

import common.FragmentHostActivity;

public final class MainActivity extends FragmentHostActivity {
    public static final Launcher companion = new Launcher();


    @Override
    public final void onDestroy() {
        AdManager.interstitialAd = null;
        super.onDestroy();
    }


    @Override
    public final Fragment createFragment() {
        return new MainFragment();
    }

    public final static class Launcher {
        public final void start(final Activity activity) {
            x2.b_2.j(activity, "a");
            final Intent intent = new Intent(activity, MainActivity.class);
            // Clearing the task removes the billing and ad screens, so they are not on the back
            // stack behind the main screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Without FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_CLEAR_TASK is ignored.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.finish();
            activity.startActivity(intent);
        }

        /** After a purchase the subscriber goes on to the main screen. */
        public final void onSubscribed(final androidx.fragment.app.FragmentActivity host) {
            start(host);
        }

    }
}
