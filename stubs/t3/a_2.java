// Stand-in (the ads service can't be had here): the interstitial ad.
package t3;

import android.app.Activity;
import android.content.Context;
import j3.e_2;

public class a_2 extends j3.FullScreenAd {
    public static void b(Context context, String adUnitId, e_2 request, b_2 callback) {
        load(() -> callback.i(new a_2()), callback::f);
    }

    public void e(Activity activity) {
        show(() -> { });
    }
}
