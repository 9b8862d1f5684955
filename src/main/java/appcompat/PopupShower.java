/*
 * Shows the delegate's popup window at the top of the decor view, spanning its width, and asks the
 * host to update its overlay. It then either fades the decor view in or makes it visible at once.
 */
package appcompat;

import android.view.Gravity;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * 팝업을 보이도록 실행
 */
public final class PopupShower implements Runnable {

    public final AppCompatDelegateImpl host;

    @Override
    public void run() {
        host.popupWindow.showAtLocation(host.decorView, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);

        host.updateOverlay();

        // The fade from alpha 0 to 1 runs only when a sub-decor exists and has been laid out.
        // Otherwise alpha and visibility are set directly.
        if (shouldAnimate()) {
            host.decorView.setAlpha(0f);

            host.animator = ViewCompat.animate(host.decorView);
            host.animator.alpha(1f);
            host.animator.setListener(new ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(View view) {
                    host.decorView.setAlpha(1f);
                    host.animator.setListener(null);
                    host.animator = null;
                }

                @Override
                public void onAnimationStart(View view) {
                    // Unlike PopupAnimationListener, this start handler does not request new
                    // insets from the decor view's parent.
                    host.decorView.setVisibility(View.VISIBLE);
                }
            });
        }
        else {
            host.decorView.setAlpha(1f);
            host.decorView.setVisibility(View.VISIBLE);
        }
    }

    private boolean shouldAnimate() {
        return host.hasSubDecor && host.subDecor != null && ViewCompat.isLaidOut(host.subDecor);
    }

    public PopupShower(AppCompatDelegateImpl host) {
        this.host = host;
    }
}
