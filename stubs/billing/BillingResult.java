// Play Billing stand-in (no store here): a response code.
package billing;

public class BillingResult extends d2.f_2 {
    public int responseCode;

    public BillingResult(int code) { responseCode = a = code; b = ""; }
}
