// Play Billing stand-in (no store here): a purchase.
package com.android.billingclient.api;

import org.json.*;

public class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException { c = new JSONObject(json); }
}
