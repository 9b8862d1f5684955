// Stand-in (the ads service can't be had here): a background initialisation task.
package q3;

import android.content.Context;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class p2_2 implements Runnable {
    private final s2_2 manager;
    private final Context context;

    public p2_2(s2_2 manager, Context context, OnInitializationCompleteListener listener) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.d(context);
    }
}
