package appcompat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The state that InsetsAdapter, PopupShower and PopupAnimationListener share: the popup view
 * (decorView) and its window, the running fade and the sub-decor.
 */
public class AppCompatDelegateImpl {
    public View decorView;
    public PopupWindow popupWindow;
    public ViewPropertyAnimatorCompat animator;
    public boolean hasSubDecor;
    public ViewGroup subDecor;

    /**
     * Returns the top inset left for the content. While decorView is shown it takes the top inset
     * as its top margin and 0 is left; otherwise the top passes through.
     */
    public int applyInsets(WindowInsetsCompat insets) {
        int top = insets.getSystemWindowInsetTop();
        if (decorView != null && decorView.isShown()
                && decorView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) decorView.getLayoutParams()).topMargin = top;
            decorView.requestLayout();
            return 0;
        }
        return top;
    }

    /** Ends a running fade before the popup is shown again. */
    public void updateOverlay() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
