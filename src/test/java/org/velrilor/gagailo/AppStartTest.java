package org.velrilor.gagailo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.startup.InitializationProvider;

import com.yandex.metrica.YandexMetrica;
import common.AppOpenTimeout;
import kotlin.jvm.internal.Ref;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.squadbustersbetaguide.gagailo.R;
import org.velrilor.gagailo.billing.BillingActivity;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Robolectric creates the application class named in the manifest, so the cast holds.
     */
    private final AppWeapon app = (AppWeapon) RuntimeEnvironment.getApplication();

    /**
     * The ad flags and counters that the tests change are static, so without this reset they would
     * carry over into the next test.
     */
    @After
    public void tearDown() {
        Robo.reset();
    }

    /**
     * The resulting resumed BillingActivity is what the ad manager is expected to record as its
     * current activity.
     */
    private static Activity current() {
        return Robolectric.buildActivity(BillingActivity.class).setup().get();
    }

    @Test
    public void appStartPlantsTimberInitialisesAdsAndAnalyticsAndTracksActivities() {
        // Index 0 means the debug tree must be the first one planted.
        assertTrue(Timber.forest().get(0) instanceof Timber.DebugTree);
        assertTrue(q3.s2_2.b().d);
        // The key that analytics was activated with must be the one from the app's resources.
        assertEquals(app.getString(R.string.yandex_key), YandexMetrica.getActivatedConfig().getApiKey());
        Activity activity = current();
        assertSame(activity, app.getAdManager().currentActivity);
    }

    @Test
    public void launchShowsTheAppOpenAdThenTheSubscriptionScreen() {
        // The authority follows the androidx startup pattern of package name plus
        // ".androidx-startup", so the app's initializers run as they would on a real launch.
        Robolectric.setupContentProvider(InitializationProvider.class,
                "org.squadbustersbetaguide.gagailo.androidx-startup");
        ActivityController<SplashActivity> launch = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = launch.get();
        // Idling runs the posted ad load, show and dismissal before any screen change is checked.
        Robo.idle();
        BillingActivity billing = Robo.next(splash, BillingActivity.class);
        assertTrue(splash.isFinishing());
        // the finished launch screen is destroyed after its successor resumed; ads go on over that
        launch.destroy();
        assertSame(billing, app.getAdManager().currentActivity);
        // Once the ad has been shown, shouldShowAd is off, so the same launch does not show it
        // again.
        assertFalse(AdManager.shouldShowAd);
        // closing the ad reloaded one, which is kept for later instead of shown
        assertTrue(app.getAdManager().isAppOpenAdValid());
        assertFalse(AdManager.adShown);
    }

    @Test
    public void subscriberLaunchGoesStraightToTheMainScreen() {
        // This stores "subRep" as true, which the splash screen reads to skip the subscription
        // screen.
        Robo.subscribed();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robo.next already asserts that MainActivity was the screen started.
        Robo.next(splash, MainActivity.class);
    }

    @Test
    public void failedAppOpenLoadGoesOnByShouldShowBilling() {
        j3.e_2.noFill = true;
        Activity activity = current();
        app.getAdManager().loadAppOpenAd();
        Robo.idle();
        // A failed load still moves on, and a user without a subscription goes to the subscription
        // screen.
        Robo.next(activity, BillingActivity.class);
        assertFalse(AdManager.shouldShowAd);

        Robo.subscribed();
        // The first half turned shouldShowAd off, so it is turned back on for the subscriber case.
        AdManager.shouldShowAd = true;
        activity = current();
        app.getAdManager().loadAppOpenAd();
        Robo.idle();
        Robo.next(activity, MainActivity.class);
    }

    @Test
    public void timeoutMovesOnOnlyWhileNothingWasShownAndNoLoadFailed() {
        Activity activity = current();
        // element starts as false.
        Ref.BooleanRef timeout = new Ref.BooleanRef();
        // With element false, this run is expected to start nothing.
        new AppOpenTimeout(timeout, app.getAdManager()).run();
        timeout.element = true;
        AdManager.shouldShowAd = false;
        // element is true now, but with shouldShowAd false nothing starts either; the next line
        // checks both runs.
        new AppOpenTimeout(timeout, app.getAdManager()).run();
        assertNull(shadowOf(activity).getNextStartedActivity());

        AdManager.shouldShowAd = true;
        // Only with element true and shouldShowAd true does it move on, and it clears shouldShowAd
        // as it does.
        new AppOpenTimeout(timeout, app.getAdManager()).run();
        Robo.next(activity, BillingActivity.class);
        assertFalse(AdManager.shouldShowAd);
    }

    @Test
    public void interstitialShowsOverAPlaceholderThatCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdManager.interstitialLauncher.show(main);
        // The placeholder screen is started first, and the ad is then shown over it.
        EmptyActivity placeholder = Robo.next(main, EmptyActivity.class);
        Robo.idle();
        // loaded (the placeholder closed), shown and closed (the content callback cleared it)
        assertTrue(placeholder.isFinishing());
        // The load succeeded at the first try, so no failures were counted.
        assertEquals(0, AdManager.failedLoadCount);
        assertNull(AdManager.interstitialAd);
    }

    @Test
    public void interstitialRetriesStopAfterTheFourthFailure() {
        j3.e_2.noFill = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdManager.interstitialLauncher.show(main);
        EmptyActivity placeholder = Robo.next(main, EmptyActivity.class);
        Robo.idle();
        // The count stopping at exactly 4 shows that the retries end after the fourth failure.
        assertEquals(4, AdManager.failedLoadCount);
        assertTrue(placeholder.isFinishing());
        // After giving up, no further screen is started from the main screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void appOpenAdIsValidForLessThanThreeHours() {
        AdManager ads = app.getAdManager();
        assertFalse(ads.isAppOpenAdValid());
        ads.appOpenAd = new l3.a_2();
        // 10_800_000 ms is 3 hours, so this load time is 2 h 59 min ago and still valid.
        ads.appOpenLoadTime = System.currentTimeMillis() - 10_800_000L + 60_000L;
        assertTrue(ads.isAppOpenAdValid());
        // At exactly 3 hours old, plus the few ms before the check, the ad is expected to be
        // invalid, so the limit is strict.
        ads.appOpenLoadTime = System.currentTimeMillis() - 10_800_000L;
        assertFalse(ads.isAppOpenAdValid());
    }
}
