/*
 * Follows the decor view's fade. At the start it shows the view and asks the parent to reapply
 * insets, and at the end it fixes alpha at 1 and releases the host's animator.
 */
package appcompat;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class PopupAnimationListener extends ViewPropertyAnimatorListenerAdapter {

    public final AppCompatDelegateImpl host;

    @Override
    public void onAnimationStart(View view) {
        host.decorView.setVisibility(View.VISIBLE);
        if (host.decorView.getParent() instanceof View) {
            ViewCompat.requestApplyInsets((View) host.decorView.getParent());
        }
    }
    
    @Override
    public void onAnimationEnd(View view) {
        host.decorView.setAlpha(1f);
        // Detaching the listener and nulling the field leaves the host holding no animator once
        // the fade ends.
        host.animator.setListener(null);
        host.animator = null;
    }

    public PopupAnimationListener(AppCompatDelegateImpl host) {
        this.host = host;
    }
}
