// Play Billing stand-in (no store here): the acknowledge callback.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void a(d2.f_2 result);
}
