// Play Billing stand-in (no store here): purchase-flow params.
package d2;

import java.util.ArrayList;

/**
 * Bare purchase-flow parameter fields; nothing is validated.
 */
public class e_2 {
    public boolean a, g;
    public String b, c;
    public b_2 d;
    public x4.t_2<a_2> e;
    public ArrayList<com.android.billingclient.api.SkuDetails> f;

    public static class a_2 {
        public final h a;
        public final String b;
        public a_2(a_3 builder) { a = builder.a; b = builder.b; }

        public static class a_3 {
            public h a;
            public String b;
        }
    }

    public static class b_2 {
        public String a;
        public int b;
    }
}
