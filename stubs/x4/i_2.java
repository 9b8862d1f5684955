// Play Billing stand-in (no store here): bundle and log helpers.
package x4;

import android.os.Bundle;
import android.util.Log;

public final class i_2 {
    public static int a;

    public static int a(Bundle b, String tag) { return b == null ? 6 : b.getInt("RESPONSE_CODE", 0); }
    public static String f(Bundle b, String tag) { return b == null ? "" : b.getString("DEBUG_MESSAGE", ""); }
    public static void h(String tag, String msg) { Log.w(tag, msg); }
    public static void i(String tag, String msg, Throwable t) { Log.w(tag, msg, t); }
}
