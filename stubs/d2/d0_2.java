// Play Billing stand-in (no store here): fixed results.
package d2;

public final class d0_2 {
    public static final f_2 k = of(0, "ok"), l = of(-1, "not connected"), m = of(-3, "timed out"),
            i = of(5, "bad request"), b = of(-2, "not supported"), h = b, n = b, p = b, q = b, r = b;

    private static f_2 of(int code, String message) { f_2 f = new f_2(); f.a = code; f.b = message; return f; }
}
