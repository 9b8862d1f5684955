// Play Billing stand-in (no store here): the billing client.
package billing;

import com.android.billingclient.api.Purchase;
import java.util.*;

public class BillingClient extends d2.c_2 {
    private static final List<SkuDetails> PRODUCTS = new ArrayList<>();

    public BillingClient(boolean enablePendingPurchases, android.content.Context context, d2.l_2 listener) {
        super(enablePendingPurchases, context, listener);
    }

    public void startConnection(BillingClientStateListener l) {
        ready = true;
        // Setup here always reports code 0 (OK) and never disconnects, unlike the real client,
        // which can fail or drop.
        c.post(() -> l.onBillingSetupFinished(new BillingResult(0)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        ArrayList<SkuDetails> found = new ArrayList<>();
        for (SkuDetails s : PRODUCTS) {
            if (params.productList.stream().anyMatch(p -> Objects.equals(s.c, p.productId) && Objects.equals(s.d, p.productType))) found.add(s);
        }
        c.post(() -> l.onSkuDetailsResponse(new BillingResult(0), found));
    }

    // Test hooks.
    public static void addTestProduct(SkuDetails product) { PRODUCTS.add(product); }
    public static void clearTest() { PRODUCTS.clear(); purchases.clear(); }

    public void deliverTestPurchases(int code, List<Purchase> list) {
        if (list != null) purchases.addAll(list);
        c.post(() -> listener.b(new BillingResult(code), list));
    }
}
