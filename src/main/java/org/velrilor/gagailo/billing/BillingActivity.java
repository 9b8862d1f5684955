/*
 * Hosts SubscribeFragment through FragmentHostActivity, and the static Launcher opens this screen
 * from any activity.
 */
package org.velrilor.gagailo.billing;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.subscription.SubscribeFragment;

import common.FragmentHostActivity;

/**
 * The subscription screen.
 */
public final class BillingActivity extends FragmentHostActivity {
    /**
     * One shared launcher with no state of its own, called as
     * BillingActivity.companion.start(activity).
     */
    public static final Launcher companion = new Launcher();

    @Override
    public Fragment createFragment() {
        return new SubscribeFragment();
    }

    public static final class Launcher {
        public final void start(final Activity activity) {
            // An explicit intent naming this class, built before the caller is finished.
            final Intent intent = new Intent(activity, BillingActivity.class);
            // The caller is finished, so it doesn't stay behind the new screen.
            activity.finish();
            activity.startActivity(intent);
        }
    }
}
