// Play Billing stand-in (no store here): product details.
package d2;

import java.util.ArrayList;

public class h {
    public String c, d, f = "";
    public ArrayList<d_2> g;

    public d_2 a() { return null; } // one-time offer; subscriptions have none
    public String b() { return ""; } // package name

    public static class d_2 {
        public String a;
    }
}
