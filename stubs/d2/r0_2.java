// Play Billing stand-in (no store here): the acknowledge timeout.
package d2;

import com.android.billingclient.api.*;

public class r0_2 implements Runnable {
    private final AcknowledgePurchaseResponseListener listener;

    public r0_2(AcknowledgePurchaseResponseListener listener, int which) { this.listener = listener; }

    @Override
    public void run() { listener.a(d0_2.m); }
}
