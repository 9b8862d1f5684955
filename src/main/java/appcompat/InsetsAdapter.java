/*
 * Passes window insets through the delegate so it can adjust the top inset, then hands them to the
 * view's default inset handling.
 */
package appcompat;

import android.os.Build;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * 대리자가 조정한 상단 inset을 창 insets에 반영한 뒤 기본 처리로 넘깁니다.
 */
public final class InsetsAdapter implements OnApplyWindowInsetsListener {

    public final AppCompatDelegateImpl host;

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        final int top = insets.getSystemWindowInsetTop();
        // When applyInsets returns the same top, the original insets pass on untouched. Otherwise
        // only the top is replaced: left 0, top 63, right 0, bottom 48 with a returned top of 0
        // becomes 0, 0, 0, 48.
        final int insetTop = host.applyInsets(insets);

        if (top != insetTop) {
            final int left = insets.getSystemWindowInsetLeft();
            final int right = insets.getSystemWindowInsetRight();
            final int bottom = insets.getSystemWindowInsetBottom();

            final WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(insets);

            builder.setSystemWindowInsets(Insets.of(left, insetTop, right, bottom));
            insets = builder.build();
        }

        return ViewCompat.onApplyWindowInsets(view, insets);
    }

    public InsetsAdapter(AppCompatDelegateImpl host) {
        this.host = host;
    }
}
