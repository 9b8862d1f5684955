/*
 * Hosts the subscription screen: it binds its views, creates the billing client when attached to
 * an activity, wires click listeners and keeps the displayed price string. Setup goes in order:
 * onCreate seeds price from a default resource, onCreateView binds the views, and onViewCreated
 * starts the billing connection, fills the texts and begins pulsing the subscribe button. The
 * billing listeners reach back into the public fields billingClient, price, titleView and
 * textViewFull.
 */
package app.subscription;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import billing.BillingClient;
import kotlin.Unit;

import org.squadbustersbetaguide.gagailo.R;

public final class SubscribeFragment extends Fragment {
    /** How many times the subscribe button pulses. */
    public static int defaultCount = 3000;

    public BillingClient billingClient;
    public AppCompatImageButton buttonDecline;
    public AppCompatButton buttonSubscribe;
    public TextView textViewFull;
    public TextView titleView;
    public TextView messageView;
    public AppCompatImageButton buttonPrivacy;
    public AppCompatImageButton buttonTos;
    public String price = "";

    public SubscribeFragment() {
        super(R.layout.fragment_subscribe);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        price = getString(R.string.subscription_default_price);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout here instead of using the id passed to the constructor, and the
        // fields bound below are read in onViewCreated and by the billing listeners.
        View root = inflater.inflate(R.layout.fragment_subscribe, container, false);
        buttonDecline = (AppCompatImageButton) root.findViewById(R.id.buttonDecline);
        buttonSubscribe = (AppCompatButton) root.findViewById(R.id.buttonSubscribe);
        textViewFull = (TextView) root.findViewById(R.id.textViewFull);
        titleView = (TextView) root.findViewById(R.id.titleView);
        messageView = (TextView) root.findViewById(R.id.messageView);
        buttonPrivacy = (AppCompatImageButton) root.findViewById(R.id.privacyButton);
        buttonTos = (AppCompatImageButton) root.findViewById(R.id.tosButton);
        return root;
    }

    /**
     * Runs one pulse: a 1200 ms shrink from 1.13 to normal scale, followed by a 1200 ms grow back
     * to 1.13. After 1200 ms it hands the remaining count to DecrementPositionRunnable. It does
     * nothing when the count is zero or negative or the button is GONE.
     */
    public final void pulseSubscribeButton(int i) {
        if (i <= 0) {
            return;
        }
        if (buttonSubscribe.getVisibility() == View.GONE) {
            return;
        }
        ObjectAnimator growX = ObjectAnimator.ofFloat(buttonSubscribe, "scaleX", 1f, 1.13f);
        ObjectAnimator growY = ObjectAnimator.ofFloat(buttonSubscribe, "scaleY", 1f, 1.13f);
        growX.setDuration(1200L);
        growY.setDuration(1200L);
        AnimatorSet grow = new AnimatorSet();
        grow.play(growX).with(growY);
        ObjectAnimator shrinkX = ObjectAnimator.ofFloat(buttonSubscribe, "scaleX", 1.13f, 1f);
        ObjectAnimator shrinkY = ObjectAnimator.ofFloat(buttonSubscribe, "scaleY", 1.13f, 1f);
        shrinkX.setDuration(1200L);
        shrinkY.setDuration(1200L);
        AnimatorSet shrink = new AnimatorSet();
        shrink.play(shrinkX).with(shrinkY).before(grow);
        shrink.start();
        new Handler(Looper.getMainLooper()).postDelayed(new DecrementPositionRunnable(this, i), 1200L);
    }

    /**
     * Returns Unit.INSTANCE after showing a long toast, or returns null without showing anything
     * when the fragment has no activity.
     */
    public final Unit showToast(int i) {
        FragmentActivity activity = getActivity();
        Unit result;
        if (activity != null) {
            Toast.makeText(activity, i, Toast.LENGTH_LONG).show();
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // The billing client is only created while attached, and both listeners receive this
        // fragment so that their results can update it.
        if (activity != null) {
            billingClient = new BillingClient(true, activity, new PurchaseUpdateListener(this, activity));
            billingClient.startConnection(new BillingSetupListener(activity, this));
        }
        buttonDecline.setOnClickListener(new DeclineClickListener(this));
        buttonSubscribe.setOnClickListener(new SubscribeClickListener(this));
        // These texts first show the default price from onCreate, and PriceUpdateListener rewrites
        // them once product details arrive.
        titleView.setText(getResources().getString(R.string.subscription_terms, price));
        textViewFull.setText(getResources().getString(R.string.subscription_full, price));
        buttonPrivacy.setOnClickListener(new PrivacyClickListener(this));
        buttonTos.setOnClickListener(new TosClickListener(this));
        pulseSubscribeButton(defaultCount);
    }
}
