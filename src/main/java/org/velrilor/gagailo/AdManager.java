/*
 * Drives the app-open ad flow and holds interstitial state for the whole app. The constructor
 * registers the instance for activity callbacks, which keep currentActivity pointing at the last
 * started or resumed screen, and for the process lifecycle, whose onStart calls showAd unless the
 * "subRep" preference is set. showAd either shows a held ad under three hours old or calls
 * loadAppOpenAd, whose success callback calls showAd again while shouldShowAd is true. Failure and
 * dismissal paths send the user to BillingActivity or MainActivity and clear shouldShowAd; the
 * static fields are shared with InterstitialLoadCallback and MainActivity.
 */
package org.velrilor.gagailo;

import kotlin.jvm.internal.Ref;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.d_2;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import common.AppOpenTimeout;

import j3.e_2;
import j3.i_2;

import org.squadbustersbetaguide.gagailo.R;
import org.velrilor.gagailo.billing.BillingActivity;

public final class AdManager implements LifecycleObserver, androidx.lifecycle.DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    public final Application application;
    public l3.a_2 appOpenAd;
    public Activity currentActivity;
    /**
     * Set together with appOpenAd in the load callback; isAppOpenAdValid measures the ad's age
     * from it.
     */
    public long appOpenLoadTime;
    public static t3.a_2 interstitialAd;
    public static a4.a_2 rewardedAd;
    public static int failedLoadCount;

    public static final InterstitialLauncher interstitialLauncher = new InterstitialLauncher();
    /**
     * Static and starts true; once a failure or dismissal path clears it, a newly loaded app-open
     * ad is stored but not shown, and a show failure routes to MainActivity instead of
     * BillingActivity.
     */
    public static boolean shouldShowAd = true;
    /**
     * Set true by the show callback's d and back to false in b; while true, showAd returns at
     * once.
     */
    public static boolean adShown;

    public final static class InterstitialLauncher {
        public final void show(FragmentActivity a) {
            x2.b_2.j(a, "a");
            // The "subRep" preference skips every ad path; onStart() and showAd() check the same flag.
            if (c1.a_2.a(a.getApplicationContext()).getBoolean("subRep", false)) return;
            // The placeholder EmptyActivity is opened only when none exists, so retries from
            // InterstitialLoadCallback do not stack copies.
            if (EmptyActivity.instance == null) {
                a.startActivity(new Intent(a, EmptyActivity.class));
            }

            t3.a_2.b(a.getApplicationContext(), a.getString(R.string.ad_mob_int), new e_2(new e_2.a_2()), new InterstitialLoadCallback(a));
        }

    }


    public AdManager(final Application application) {
        x2.b_2.j(application, "app");
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        Activity activity;
        Context applicationContext;
        activity = currentActivity;
        if (activity == null) {
            return;
        }
        applicationContext = activity.getApplicationContext();
        if (c1.a_2.a(applicationContext).getBoolean("subRep", false)) {
            return;
        }
        showAd();
    }

    public final void loadAppOpenAd() {
        // A valid ad already held means no new request; this also ends the showAd and
        // loadAppOpenAd cycle, since after a successful load showAd finds the ad valid.
        if (isAppOpenAdValid()) {
            return;
        }
        // timeout.element stays true unless the ad loads and is shown. The task posted below receives
        // this holder after 4999 ms.
        final Ref.BooleanRef timeout = new Ref.BooleanRef();
        timeout.element = true;
        new Handler(Looper.getMainLooper()).postDelayed(new AppOpenTimeout(timeout, this), 4999);

        l3.a_2.a_3 callback = new l3.a_2.a_3() {
            @Override
            public final void f(i_2 error) {
                moveOnAfterFailedLoad();
            }

            @Override
            public final void i(l3.a_2 ad) {
                appOpenAd = ad;
                appOpenLoadTime = System.currentTimeMillis();
                // With shouldShowAd cleared, the ad is kept for later and timeout.element stays
                // true.
                if (shouldShowAd) {
                    showAd();
                    timeout.element = false;
                }
            }
        };

        Context context = application;
        String str = context.getString(R.string.ad_mob_app_open);

        e_2.a_2 builder = new e_2.a_2();
        e_2 adRequest = new e_2(builder);

        l3.a_2.b(context, str, adRequest, callback);
    }

    public final void moveOnAfterFailedLoad() {
        Activity activity = currentActivity;
        if (activity != null) {
            // Whether billing or the main screen comes next is left to AppWeapon.repository for
            // this activity; shouldShowAd is cleared even when no activity is current.
            if (AppWeapon.repository.shouldShowBilling(activity)) {
                BillingActivity.companion.start(activity);
            } else {
                MainActivity.companion.start(activity);
            }
        }
        shouldShowAd = false;
    }

    public final void showAd() {
        Activity activity;
        activity = this.currentActivity;
        // Subscribers skip the ad and go straight to MainActivity; with no current activity this
        // check is passed over and the ad path continues.
        if (activity != null && c1.a_2.a(activity.getApplicationContext()).getBoolean("subRep", false)) {
            MainActivity.companion.start(activity);
            return;
        }
        if (adShown || !isAppOpenAdValid()) {
            if (adShown) {
                return;
            } else {
                loadAppOpenAd();
            }
            return;
        }

        d_2 callback = new d_2() {
            @Override
            public final void d() {
                adShown = true;
            }

            // Routes to BillingActivity while shouldShowAd is still true, otherwise to
            // MainActivity, then clears the flag so later loads are not shown at once.
            @Override
            public final void c(j3.a_2 error) {
                if (shouldShowAd) {
                    Activity activity;
                    activity = currentActivity;
                    if (activity != null) {
                        BillingActivity.companion.start(activity);
                    }
                } else {
                    Activity activity;
                    activity = currentActivity;
                    if (activity != null) {
                        MainActivity.companion.start(activity);
                    }
                }


                shouldShowAd = false;
            }

            // Drops the used ad so isAppOpenAdValid turns false, opens BillingActivity, resets
            // both flags and preloads the next ad, which the load callback stores without showing
            // because shouldShowAd is now false.
            @Override
            public final void b() {
                appOpenAd = null;

                Activity activity = currentActivity;
                if (activity != null) {
                    BillingActivity.companion.start(activity);
                }
                adShown = false;
                shouldShowAd = false;
                loadAppOpenAd();
            }
        };

        l3.a_2 ad = this.appOpenAd;
        if (ad != null) {
            ad.c(callback);
        }
        // The callback is attached even without a current activity, but d is only called with one.
        activity = this.currentActivity;
        if (activity != null) {
            l3.a_2 ad2 = this.appOpenAd;
            if (ad2 != null) {
                ad2.d(activity);
            }
        }
    }


    public final boolean isAppOpenAdValid() {
        // a loaded app open ad is used for at most three hours
        return this.appOpenAd != null && System.currentTimeMillis() - this.appOpenLoadTime < 10800000L;
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {
        x2.b_2.j(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
        x2.b_2.j(activity, "activity");
        // Cleared only when the current activity is destroyed, so a finished screen that is
        // destroyed after its successor resumed leaves that successor current.
        if (this.currentActivity == activity) this.currentActivity = null;
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        x2.b_2.j(activity, "activity");
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        x2.b_2.j(activity, "activity");
        // Started and resumed both make the activity current, so the newest foreground screen is
        // the one ads and navigation use.
        this.currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
        x2.b_2.j(activity, "activity");
        x2.b_2.j(outState, "outState");
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        x2.b_2.j(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        x2.b_2.j(activity, "activity");
    }
}
