/*
 * Tests the subscription screen under Robolectric: the price shown before and after a product
 * query, the setup and purchase result codes, the links and the decline button, and the countdown
 * of the subscribe button's pulse. Products and purchases are fed in through BillingClient's test
 * methods. Results are read from toasts, the fragment's views, the subRep preference and the main
 * looper's queue.
 */
package app.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import billing.BillingClient;
import billing.BillingResult;
import billing.SkuDetails;
import com.android.billingclient.api.Purchase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.squadbustersbetaguide.gagailo.R;
import org.velrilor.gagailo.MainActivity;
import org.velrilor.gagailo.Robo;
import org.velrilor.gagailo.billing.BillingActivity;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    private BillingActivity a;
    private SubscribeFragment f;

    @After
    public void tearDown() {
        // The choreographer pause is static, so it is lifted after every test, whether that test
        // paused it or not.
        ShadowChoreographer.setPaused(false);
        Robo.reset();
    }

    private void open() {
        a = Robolectric.buildActivity(BillingActivity.class).setup().get();
        f = (SubscribeFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static void product(List<SkuDetails.Offer> offers) {
        // Each product has the billing_id string as its id and the type "subs".
        BillingClient.addTestProduct(new SkuDetails(str(R.string.billing_id), "subs", offers));
    }

    private static List<SkuDetails.Offer> offer(String currency, long micros) {
        // One offer with the token tok and a single pricing phase of the given currency and price
        // in micros.
        return List.of(new SkuDetails.Offer("tok", new SkuDetails.Pricing(List.of(new SkuDetails.Phase(currency, micros)))));
    }

    private static String str(int id, Object... args) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id, args);
    }

    private void assertPrice(String price) {
        // The title and the full text both format the same price string.
        assertEquals(str(R.string.subscription_terms, price), f.titleView.getText().toString());
        assertEquals(str(R.string.subscription_full, price), f.textViewFull.getText().toString());
    }

    private void assertToast(int id) {
        assertEquals(str(id), ShadowToast.getTextOfLatestToast());
    }

    private void refresh(List<SkuDetails.Offer> offers) {
        // Old products are cleared first so the price comes only from the new one; setup is then
        // reported as finished with code 0.
        BillingClient.clearTest();
        product(offers);
        new BillingSetupListener(a, f).onBillingSetupFinished(new BillingResult(0));
        Robo.idle();
    }

    private List<Integer> pulses() {
        List<Integer> out = new ArrayList<>();
        // Walks the private mMessages chain of the main looper's queue and keeps the position of
        // each pending DecrementPositionRunnable, without running any of them.
        Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; m != null; m = ReflectionHelpers.getField(m, "next")) {
            if (m.getCallback() instanceof DecrementPositionRunnable) out.add(((DecrementPositionRunnable) m.getCallback()).position);
        }
        return out;
    }

    // Default price until a product answers, then the queried price and each fallback of the offer chain.
    @Test
    public void screenShowsDefaultThenQueriedPriceAndFallbacks() {
        open();
        assertPrice(str(R.string.subscription_default_price));
        assertEquals(0, ShadowToast.shownToastCount());
        refresh(null);
        assertPrice("0.001  USD");
        // 2,500,000 micros gives 2.5 and 4,990,000 gives 4.99; only the offer with a currency
        // gives the single-space form.
        refresh(offer(null, 2500000));
        assertPrice("2.5  USD");
        refresh(offer("USD", 4990000));
        assertPrice("4.99 USD");
    }

    // Setup codes 3 and 6 toast, 5 toasts an error and closes the screen.
    @Test
    public void setupCodesToastAndCode5Finishes() {
        open();
        Robo.idle();
        // Code 5 comes last because the activity is checked as not finishing before each case, and
        // only code 5 finishes the screen.
        int[][] cases = {{3, R.string.toast_unavailable}, {6, R.string.toast_error}, {5, R.string.toast_error}};
        for (int[] c : cases) {
            assertFalse(a.isFinishing());
            new BillingSetupListener(a, f).onBillingSetupFinished(new BillingResult(c[0]));
            assertToast(c[1]);
        }
        assertTrue(a.isFinishing());
    }

    // Subscribe without a product toasts none available; with one the launch reaches the stand-in.
    @Test
    public void subscribeClickWithoutAndWithProduct() {
        open();
        Robo.idle();
        // With no product added, subscribe ends in the no-subscribes toast.
        f.buttonSubscribe.performClick();
        Robo.idle();
        assertToast(R.string.toast_no_subscribes);
        product(offer("USD", 4990000));
        f.buttonSubscribe.performClick();
        Robo.idle();
        // Once a product exists, the purchase launch is reached and answers with the unavailable
        // toast.
        assertToast(R.string.toast_unavailable);
    }

    // A new purchase is acknowledged, confirmed and leads to the main screen.
    @Test
    public void newPurchaseIsAcknowledgedAndConfirmed() throws Exception {
        open();
        Robo.idle();
        // An unacknowledged purchase delivered with code 0 must be acknowledged, set subRep, thank
        // the user, toast confirmed and move on to MainActivity.
        Purchase p = new Purchase("{\"purchaseToken\":\"t1\",\"acknowledged\":false}");
        f.billingClient.deliverTestPurchases(0, List.of(p));
        Robo.await(() -> Robo.prefs().getBoolean("subRep", false));
        assertTrue(p.c.getBoolean("acknowledged"));
        assertThanked();
        assertTrue(ShadowToast.showedToast(str(R.string.toast_confirmed)));
        assertTrue(a.isFinishing());
        Robo.next(a, MainActivity.class);
    }

    private void assertThanked() {
        // Thanking clears the title and puts bill_thank into the message.
        assertEquals("", f.titleView.getText().toString());
        assertEquals(str(R.string.bill_thank), f.messageView.getText().toString());
    }

    // Already owned restores the subscription; other purchase codes only toast.
    @Test
    public void purchaseCodesRestoreOrToast() {
        open();
        Robo.idle();
        // Codes 1, 4 and -1 each map to their own toast and leave subRep false.
        int[][] cases = {{1, R.string.toast_user_cancelled}, {4, R.string.toast_sub_unavailable}, {-1, R.string.toast_disconnected}};
        for (int[] c : cases) {
            f.billingClient.deliverTestPurchases(c[0], null);
            Robo.idle();
            assertToast(c[1]);
        }
        assertFalse(Robo.prefs().getBoolean("subRep", false));
        // Code 7, already owned, is the one code that restores: it toasts, sets subRep and thanks.
        f.billingClient.deliverTestPurchases(7, null);
        Robo.idle();
        assertToast(R.string.toast_already_owned);
        assertTrue(Robo.prefs().getBoolean("subRep", false));
        assertThanked();
    }

    // Privacy and terms open their pages, decline opens the main screen.
    @Test
    public void linksAndDecline() {
        open();
        Robo.idle();
        f.buttonPrivacy.performClick();
        assertView(R.string.privacy_url);
        f.buttonTos.performClick();
        assertView(R.string.tos_url);
        // Decline finishes this screen and starts MainActivity.
        f.buttonDecline.performClick();
        assertTrue(a.isFinishing());
        Robo.next(a, MainActivity.class);
    }

    private void assertView(int url) {
        // Each link is an ACTION_VIEW intent whose data is the URL string.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(str(url), i.getDataString());
    }

    // The pulse counts down one step per 1200 ms and posts nothing once it reaches zero.
    @Test
    public void pulseStopsAtZero() {
        ShadowChoreographer.setPaused(true);
        open();
        Robo.idle();
        // Worked count: one pulse is pending at 3000, and one step of 1200 ms leaves 2999. A pulse
        // started at 1 then runs within the next 1200 ms and posts nothing, so only 2998 remains.
        assertEquals(List.of(3000), pulses());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(List.of(2999), pulses());
        f.pulseSubscribeButton(1);
        assertTrue(pulses().contains(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(List.of(2998), pulses());
    }
}
