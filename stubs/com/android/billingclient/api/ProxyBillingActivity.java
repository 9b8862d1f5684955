// Play Billing stand-in (no store here): the buy screen.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle state) { super.onCreate(state); finish(); }
}
