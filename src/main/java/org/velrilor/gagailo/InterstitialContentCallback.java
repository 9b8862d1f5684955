package org.velrilor.gagailo;

import androidx.activity.result.d_2;

/**
 * Clears the shared interstitial once it is closed or can't be shown, so the next show loads anew.
 */
public final class InterstitialContentCallback extends d_2 {

    @Override
    public void b() {
        AdManager.interstitialAd = null;
    }

    @Override
    public void c(j3.a_2 error) {
        AdManager.interstitialAd = null;
    }
}
