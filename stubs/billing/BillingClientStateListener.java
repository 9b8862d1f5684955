// Play Billing stand-in (no store here): connection callbacks.
package billing;

public interface BillingClientStateListener {
    void onBillingServiceDisconnected();
    void onBillingSetupFinished(BillingResult billingResult);
}
