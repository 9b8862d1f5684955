// Stand-in (the ads service can't be had here): the banner ad view.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import j3.e_2;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Posts a banner load; once loaded (not while no-fill) it shows a grey "Ad" placeholder. */
    public void a(e_2 request) {
        boolean noFill = e_2.noFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                return;
            }
            removeAllViews();
            setBackgroundColor(Color.LTGRAY);
            TextView label = new TextView(getContext());
            label.setText("Ad");
            addView(label, new LayoutParams(-2, -2, Gravity.CENTER));
        });
    }
}
