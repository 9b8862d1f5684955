// Play Billing stand-in (no store here): the acknowledge call.
package d2;

import com.android.billingclient.api.*;

public class w_2 implements java.util.concurrent.Callable<Void> {
    private final c_2 client;
    private final a_2 params;
    private final AcknowledgePurchaseResponseListener listener;

    public w_2(c_2 client, a_2 params, AcknowledgePurchaseResponseListener listener, int which) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Acknowledges locally and always reports OK; Play Billing asks the store.
     */
    @Override
    public Void call() throws Exception {
        for (Purchase p : c_2.purchases) {
            if (params.a.equals(p.c.optString("token", p.c.optString("purchaseToken")))) p.c.put("acknowledged", true);
        }
        client.c.post(() -> listener.a(d0_2.k));
        return null;
    }
}
