// Stand-in (the ads service can't be had here): the ads settings manager that runs initialisation.
package q3;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class s2_2 {
    private static final s2_2 INSTANCE = new s2_2();

    /** a guards b (queued listeners), c (initialising) and d (initialised); e guards setup. */
    public final Object a = new Object();
    public final ArrayList<OnInitializationCompleteListener> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public final f_3 f = new f_3();
    public final Object g = new Object();
    private Context context;

    public static s2_2 b() {
        return INSTANCE;
    }

    public InitializationStatus a() {
        return new InitializationStatus(Map.of("placeholder", d ? "READY" : "NOT_READY"));
    }

    public void e(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Marks initialised, then answers and drops every queued listener. */
    public void d(Context context) {
        List<OnInitializationCompleteListener> queued;
        synchronized (a) {
            d = true;
            c = false;
            queued = new ArrayList<>(b);
            b.clear();
        }
        for (OnInitializationCompleteListener listener : queued) {
            listener.a(a());
        }
    }

    /** The settings service. */
    public static final class f_3 {
        public void s2(r2_2 callback) { }

        public void j2(r4.j10 adapters) { }
    }
}
