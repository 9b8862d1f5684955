/*
 * Robolectric tests for the compat delegate helpers: gravity in ActionBar layout params, pruning
 * of the static activeDelegates list, and the InsetsAdapter, PopupShower and
 * PopupAnimationListener that act on an AppCompatDelegateImpl. The insets and popup-shower tests
 * build their host through host(), whose decorView sits in a resumed activity and which owns a
 * PopupWindow that is not yet showing. The helpers under test read and write the host's decorView,
 * subDecor, hasSubDecor, animator and popupWindow fields directly, and the assertions check those
 * fields. The fade in popupShower runs on the main looper, so it only finishes once the test idles
 * that looper.
 */
package appcompat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import java.lang.ref.WeakReference;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppCompatTest {
    /**
     * Each method here does nothing or returns null or false, so these instances can sit in
     * activeDelegates without side effects.
     */
    static class D extends AppCompatDelegate {
        public MenuInflater getMenuInflater() { return null; }
        public void onPostCreate() {} public void onCreate() {} public void onSaveInstanceState() {}
        public void onStart() {} public void onStop() {} public void onDestroy() {} public void onPostResume() {}
        public void invalidateOptionsMenu() {} public void setContentView(int i) {} public void setContentView(View v) {}
        public void setContentView(View v, ViewGroup.LayoutParams p) {} public void addContentView(View v, ViewGroup.LayoutParams p) {}
        public boolean requestWindowFeature(int i) { return false; }
        public <T extends View> T findViewById(int i) { return null; }
        public void setTitle(CharSequence t) {} public ActionBar getSupportActionBar() { return null; }
    }

    /** A host whose decorView is the content of a shown activity. */
    static AppCompatDelegateImpl host() {
        // setup() takes the activity through create, start and resume, so the decorView added
        // below is attached to a live window.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AppCompatDelegateImpl h = new AppCompatDelegateImpl();
        h.decorView = new View(a);
        a.setContentView(h.decorView);
        // The popup gets a 10x10 size and is only created here; PopupShower is expected to show
        // it.
        h.popupWindow = new PopupWindow(new View(a), 10, 10);
        return h;
    }

    @Test // gravity from layout_gravity, copied from ActionBar params, none from plain params
    public void layoutParamsGravity() {
        // Width and height are given because ViewGroup.LayoutParams built from attributes throws
        // when layout_width or layout_height is absent.
        AttributeSet s = Robolectric.buildAttributeSet().addAttribute(android.R.attr.layout_width, "1px")
                .addAttribute(android.R.attr.layout_height, "1px").addAttribute(android.R.attr.layout_gravity, "center").build();
        ActionBar.LayoutParams p = new ActionBar.LayoutParams(RuntimeEnvironment.getApplication(), s);
        assertEquals(Gravity.CENTER, p.gravity);
        assertEquals(Gravity.CENTER, new ActionBar.LayoutParams(p).gravity);
        // Plain ViewGroup params carry no gravity, so the copy is expected to fall back to
        // NO_GRAVITY, which is 0.
        assertEquals(Gravity.NO_GRAVITY, new ActionBar.LayoutParams(new ViewGroup.LayoutParams(1, 1)).gravity);
    }

    @Test // drops the given delegate and cleared references, keeps the rest
    public void removeActiveDelegate() {
        D a = new D(), b = new D();
        // activeDelegates is static, so entries left by another test would throw off the size
        // check.
        AppCompatDelegate.activeDelegates.clear();
        AppCompatDelegate.activeDelegates.add(new WeakReference<>(a));
        // A reference that already holds null behaves like a delegate that was garbage collected,
        // and it must be pruned along with a.
        AppCompatDelegate.activeDelegates.add(new WeakReference<>(null));
        AppCompatDelegate.activeDelegates.add(new WeakReference<>(b));
        AppCompatDelegate.removeActiveDelegate(a);
        assertEquals(1, AppCompatDelegate.activeDelegates.size());
        // Of the three entries, a is removed by name and the null one as cleared, so b is the only
        // one left, at index 0.
        assertSame(b, AppCompatDelegate.activeDelegates.valueAt(0).get());
    }

    @Test // a shown decorView takes the top inset; without one the insets pass through
    public void insetsAdapter() {
        // The system window insets are left 1, top 2, right 3, bottom 4.
        WindowInsetsCompat in = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build();
        AppCompatDelegateImpl h = host();
        View v = h.decorView;
        // Only the top is consumed: (1, 2, 3, 4) becomes (1, 0, 3, 4).
        assertEquals(Insets.of(1, 0, 3, 4), new InsetsAdapter(h).onApplyWindowInsets(v, in).getSystemWindowInsets());
        h.decorView = null;
        // assertSame demands the very same object back, not an equal copy.
        assertSame(in, new InsetsAdapter(h).onApplyWindowInsets(v, in));
    }

    @Test // fades in only with a laid-out sub-decor, else shows at full alpha at once
    public void popupShower() {
        // Case 0 has a laid-out sub-decor and fades; case 1 has hasSubDecor false; case 2 has a
        // sub-decor that was never laid out.
        for (int c = 0; c < 3; c++) {
            AppCompatDelegateImpl h = host();
            h.hasSubDecor = c != 1;
            h.subDecor = new FrameLayout(h.decorView.getContext());
            if (c != 2) h.subDecor.layout(0, 0, 1, 1);
            // Starting invisible at half alpha means both paths must visibly reset the view for
            // the later asserts to pass.
            h.decorView.setVisibility(View.INVISIBLE);
            h.decorView.setAlpha(.5f);
            new PopupShower(h).run();
            assertTrue(h.popupWindow.isShowing());
            if (c == 0) {
                assertNotNull(h.animator);
                // The fade starts from alpha 0 and is expected to run to 1.
                assertEquals(0f, h.decorView.getAlpha(), 0);
                // Two seconds on the main looper let the animation end, and the end listener then
                // clears the animator.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            // In cases 1 and 2 no animator is ever made; in case 0 it was cleared when the fade
            // ended.
            assertNull(h.animator);
            assertEquals(1f, h.decorView.getAlpha(), 0);
            assertEquals(View.VISIBLE, h.decorView.getVisibility());
        }
    }

    @Test // start shows the view; end restores alpha and clears the animator
    public void popupAnimationListener() {
        // This test needs no host(), because the listener only touches decorView and animator.
        AppCompatDelegateImpl h = new AppCompatDelegateImpl();
        h.decorView = new View(RuntimeEnvironment.getApplication());
        h.decorView.setVisibility(View.GONE);
        h.decorView.setAlpha(0);
        // The animator is set so that its clearing in onAnimationEnd can be seen.
        h.animator = ViewCompat.animate(h.decorView);
        PopupAnimationListener l = new PopupAnimationListener(h);
        l.onAnimationStart(h.decorView);
        assertEquals(View.VISIBLE, h.decorView.getVisibility());
        l.onAnimationEnd(h.decorView);
        assertEquals(1f, h.decorView.getAlpha(), 0);
        assertNull(h.animator);
    }
}
