package common;

import android.app.Activity;

import a7.l_2;

import org.velrilor.gagailo.AdManager;
import org.velrilor.gagailo.AppWeapon;
import org.velrilor.gagailo.MainActivity;
import org.velrilor.gagailo.billing.BillingActivity;

/**
 * Posted by loadAppOpenAd. When no app-open ad was shown in time (timeout.a is still true) and no
 * load has failed yet, it moves on as a failed load does, then stops automatic showing.
 */
public final class AppOpenTimeout implements Runnable {
    public final l_2 timeout;
    public final AdManager adManager;

    public AppOpenTimeout(l_2 timeout, AdManager adManager) {
        this.timeout = timeout;
        this.adManager = adManager;
    }

    @Override
    public void run() {
        if (!timeout.a || !AdManager.shouldShowAd) {
            return;
        }
        Activity activity = adManager.currentActivity;
        if (activity != null) {
            if (AppWeapon.repository.shouldShowBilling(activity)) {
                BillingActivity.companion.start(activity);
            } else {
                MainActivity.companion.start(activity);
            }
        }
        AdManager.shouldShowAd = false;
    }
}
