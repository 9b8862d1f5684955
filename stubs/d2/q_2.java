// Play Billing stand-in (no store here): the buy-intent call.
package d2;

import android.os.Bundle;

public class q_2 implements java.util.concurrent.Callable<Bundle> {
    public q_2(c_2 client, int apiVersion, String skuId, String skuType, e_2 params, Bundle extras) {}

    @Override
    public Bundle call() {
        Bundle out = new Bundle();
        out.putInt("RESPONSE_CODE", 3);
        out.putString("DEBUG_MESSAGE", "no store here");
        return out;
    }
}
