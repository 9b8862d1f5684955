// Play Billing stand-in (no store here): the purchases listener.
package d2;

import java.util.List;

public interface l_2 {
    void b(f_2 result, List<com.android.billingclient.api.Purchase> purchases);
}
