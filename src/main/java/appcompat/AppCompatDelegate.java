/*
 * Defines the abstract delegate that takes over window, content view, menu and lifecycle work,
 * plus a shared registry of live delegates. The registry holds weak references, so registered
 * delegates can still be garbage collected. Each shown access to the registry happens while
 * holding activeDelegatesLock.
 */
package appcompat;

import android.content.Context;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class AppCompatDelegate {

    public static final ArraySet<WeakReference<AppCompatDelegate>> activeDelegates = new ArraySet<>(0);

    public static final Object activeDelegatesLock = new Object();

    public abstract MenuInflater getMenuInflater();

    public abstract void onPostCreate();

    public abstract void onCreate();

    public abstract void onSaveInstanceState();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void invalidateOptionsMenu();

    public abstract void setContentView(View view);

    public abstract void setContentView(View view, ViewGroup.LayoutParams params);

    public abstract void addContentView(View view, ViewGroup.LayoutParams params);

    public abstract boolean requestWindowFeature(int featureId);

    public abstract void setContentView(int layoutResID);

    /**
     * By default the base context is returned unchanged.
     */
    public Context attachBaseContext(Context base) {
        return base;
    }

    public int getLocalNightMode() {
        return -100;
    }

    /**
     * 주어진 대리자와 이미 해제된 참조를 활성 목록에서 제거합니다.
     */
    public static void removeActiveDelegate(AppCompatDelegate delegate) {
        synchronized (activeDelegatesLock) {
            // Removal goes through the iterator so the set can change while it is walked, and
            // delegates are matched by identity rather than equals.
            final Iterator<WeakReference<AppCompatDelegate>> i = activeDelegates.iterator();
            WeakReference<AppCompatDelegate> ref;
            while (i.hasNext()) {
                ref = i.next();
                final AppCompatDelegate d = ref.get();
                // A null referent means the delegate was already garbage collected.
                if (d == delegate || d == null) {
                    i.remove();
                }
            }
        }
    }

    public abstract <T extends View> T findViewById(int id);

    public abstract void setTitle(CharSequence title);

    public abstract ActionBar getSupportActionBar();

    public abstract void onPostResume();

    /**
     * The default ignores the mode, so getLocalNightMode keeps returning -100 unless a subclass
     * overrides both methods.
     */
    public void setLocalNightMode(int mode) {
    }
}
