// Play Billing stand-in (no store here): acknowledge params.
package d2;

public class a_2 {
    public String a;
}
