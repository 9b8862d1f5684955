// Play Billing stand-in (no store here): the legacy product.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    public JSONObject b = new JSONObject();

    public String c() { return b.optString("productId"); }
    public String d() { return b.optString("type"); }
    public String e() { return b.optString("packageName"); }
}
