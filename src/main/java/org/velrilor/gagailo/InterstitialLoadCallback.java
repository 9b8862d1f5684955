/*
 * Reacts to an interstitial load started by AdManager.InterstitialLauncher.show for one activity.
 * f logs the ad id, clears AdManager.interstitialAd and either retries show or finishes the
 * placeholder EmptyActivity; i finishes the placeholder, stores the ad, calls e on it unless the
 * activity is finishing, and attaches an InterstitialContentCallback.
 */
package org.velrilor.gagailo;

import androidx.fragment.app.FragmentActivity;

import j3.i_2;

import org.squadbustersbetaguide.gagailo.R;

public final class InterstitialLoadCallback extends t3.b_2 {
    public final FragmentActivity activity;

    public InterstitialLoadCallback(final FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void f(i_2 error) {
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.d("Failed to load with id: %s", this.activity.getString(R.string.ad_mob_int));
        logger.d(error.b);
        AdManager.interstitialAd = null;
        // retry a few times, then close the placeholder screen
        if (++AdManager.failedLoadCount <= 3) {
            AdManager.interstitialLauncher.show(this.activity);
        } else {
            if (EmptyActivity.instance != null) {
                EmptyActivity.instance.finish();
            }
        }
    }

    @Override
    public final void i(t3.a_2 ad) {
        if (EmptyActivity.instance != null) {
            EmptyActivity.instance.finish();
        }

        AdManager.interstitialAd = ad;
        if (!this.activity.isFinishing()) {
            t3.a_2 ia = AdManager.interstitialAd;
            if (ia != null) {
                ia.e(activity);
            }

        }
        t3.a_2 ia = AdManager.interstitialAd;
        if (ia != null) {
            ia.c(new InterstitialContentCallback());
        }
    }
}
