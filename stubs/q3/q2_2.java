// Stand-in (the ads service can't be had here): the other background initialisation task.
package q3;

import android.content.Context;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class q2_2 extends p2_2 {
    public q2_2(s2_2 manager, Context context, OnInitializationCompleteListener listener) {
        super(manager, context, listener);
    }
}
