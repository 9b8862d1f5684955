// Stand-in (the ads service can't be had here): the app-open ad.
package l3;

import android.app.Activity;
import android.content.Context;
import j3.e_2;
import j3.i_2;

public class a_2 extends j3.FullScreenAd {
    public static void b(Context context, String adUnitId, e_2 request, a_3 callback) {
        load(() -> callback.i(new a_2()), callback::f);
    }

    public void d(Activity activity) {
        show(() -> { });
    }

    public abstract static class a_3 {
        public void f(i_2 error) { }

        public void i(a_2 ad) { }
    }
}
