package app.subscription;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

/**
 * Once a new purchase is acknowledged, confirms the subscription on the UI thread.
 */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final SubscribeFragment owner;

    public AcknowledgeListener(SubscribeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(d2.f_2 result) {
        FragmentActivity host = owner.getActivity();
        if (result.a == 0 && host != null) {
            host.runOnUiThread(new SubscriptionConfirmRunnable(host, owner));
        }
    }
}
