// Stand-in (the ads service can't be had here): what the full-screen ads share.
package j3;

import android.os.Handler;
import android.os.Looper;
import androidx.activity.result.d_2;
import java.util.function.Consumer;

public abstract class FullScreenAd {
    private d_2 content;

    public void c(d_2 callback) {
        content = callback;
    }

    /** On the main looper: loaded, or "No fill." if {@link e_2#noFill} was set at the call. */
    protected static void load(Runnable loaded, Consumer<i_2> failed) {
        boolean noFill = e_2.noFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                failed.accept(new i_2(3, "No fill."));
            } else {
                loaded.run();
            }
        });
    }

    /** On the main looper: showed, reward, dismissed (the content callback's, if one is set by then). */
    protected void show(Runnable reward) {
        new Handler(Looper.getMainLooper()).post(() -> {
            d_2 cb = content;
            if (cb != null) {
                cb.d();
            }
            reward.run();
            if (cb != null) {
                cb.b();
            }
        });
    }
}
