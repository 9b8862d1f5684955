// Stand-in (the ads service can't be had here): the ads flag registry.
package r4;

public final class hr {
    public static final Object p8 = new Object();

    /** Would load the flags; there are none here. */
    public static void c(android.content.Context context) { }
}
