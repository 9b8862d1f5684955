package common;

import kotlin.jvm.internal.Ref;

import org.velrilor.gagailo.AdManager;

/**
 * Posted by loadAppOpenAd. When no app-open ad was shown in time (timeout.element is still true)
 * and no load has failed yet, it moves on as a failed load does, then stops automatic showing.
 */
public final class AppOpenTimeout implements Runnable {
    public final Ref.BooleanRef timeout;
    public final AdManager adManager;

    public AppOpenTimeout(Ref.BooleanRef timeout, AdManager adManager) {
        this.timeout = timeout;
        this.adManager = adManager;
    }

    @Override
    public void run() {
        if (timeout.element && AdManager.shouldShowAd) {
            adManager.moveOnAfterFailedLoad();
        }
    }
}
