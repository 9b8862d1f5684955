/*
 * Declares an abstract action bar type with nested listener and callback types, and layout params
 * that carry a gravity for children of the bar.
 */
package appcompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import styles.Styleable;

public abstract class ActionBar {

    public interface OnChangeListener {

        void onChange();
    }

    @Deprecated
    public static abstract class Callback {

        public abstract void onDismiss();
    }

    /**
     * Gravity depends on the constructor used. The no-argument form sets START with
     * CENTER_VERTICAL, XML reads the first ActionBarLayout attribute (NO_GRAVITY when absent), a
     * copy takes the source's gravity, and any other params get NO_GRAVITY.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }

        public LayoutParams(Context c, AttributeSet atts) {
            super(c, atts);
            this.gravity = Gravity.NO_GRAVITY;
            TypedArray a = c.obtainStyledAttributes(atts, Styleable.ActionBarLayout);
            this.gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            this.gravity = Gravity.NO_GRAVITY;
            this.gravity = source.gravity;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            this.gravity = Gravity.NO_GRAVITY;
        }

        public int gravity;
    }
}
