// Stand-in (the ads service can't be had here): the ads logger.
package r4;

import android.util.Log;

public final class z90 {
    private static final String TAG = "Ads";

    public static void b(String message) {
        Log.i(TAG, message);
    }

    public static void h(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
