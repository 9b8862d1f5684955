package common;

import a7.l_2;

import org.velrilor.gagailo.AdManager;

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
        if (timeout.a && AdManager.shouldShowAd) {
            adManager.moveOnAfterFailedLoad();
        }
    }
}
