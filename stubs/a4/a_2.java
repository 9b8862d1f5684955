// Stand-in (the ads service can't be had here): the rewarded ad.
package a4;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import j3.e_2;

public class a_2 extends j3.FullScreenAd {
    public static void b(Context context, String adUnitId, e_2 request, b_2 callback) {
        load(() -> callback.i(new a_2()), callback::f);
    }

    /** The user "watches" it: showed, then a reward of 1 "coins", then dismissed. */
    public void e(Activity activity, OnUserEarnedRewardListener listener) {
        show(() -> listener.onUserEarnedReward(new RewardItem(1, "coins")));
    }
}
