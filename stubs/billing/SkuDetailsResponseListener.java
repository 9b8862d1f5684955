// Play Billing stand-in (no store here): the product query callback.
package billing;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> products);
}
