// Play Billing stand-in (no store here): the billing client base.
package d2;

import android.os.*;
import com.android.billingclient.api.Purchase;
import java.util.List;
import java.util.concurrent.*;

/**
 * k returns null until ready; otherwise a task still running after timeoutMs is cancelled and
 * onTimeout runs.
 */
public abstract class c_2 extends b_2 {
    protected static final List<Purchase> purchases = new CopyOnWriteArrayList<>();

    public String b = "0-stand-in";
    public Handler c = new Handler(Looper.getMainLooper());
    public android.content.Context e;
    public boolean h = true, j = true, k = true, m = true, n = true, o = true, p = true, q, r;
    protected final l_2 listener;
    protected volatile boolean ready;

    protected c_2(boolean enablePendingPurchases, android.content.Context context, l_2 listener) {
        q = enablePendingPurchases;
        e = context.getApplicationContext();
        this.listener = listener;
    }

    public boolean b() { return ready; }
    public f_2 j() { return d0_2.l; }
    public void i(f_2 result) { c.post(() -> listener.b(result, null)); }
    public Handler h() { return new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper()); }

    public <T> Future<T> k(Callable<T> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        if (!ready) return null;
        Future<T> f = ForkJoinPool.commonPool().submit(task);
        handler.postDelayed(() -> { if (f.cancel(true) && onTimeout != null) onTimeout.run(); }, timeoutMs);
        return f;
    }
}
