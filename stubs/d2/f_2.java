// Play Billing stand-in (no store here): a result.
package d2;

public class f_2 {
    public int a;
    public String b;
}
