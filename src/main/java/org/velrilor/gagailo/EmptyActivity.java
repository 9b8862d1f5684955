/*
 * Blank placeholder screen that publishes itself in the static instance from onCreate until
 * onDestroy; InterstitialLauncher starts it only while instance is null, and
 * InterstitialLoadCallback finishes it through that field.
 */
package org.velrilor.gagailo;

import android.os.Bundle;

import org.squadbustersbetaguide.gagailo.R;

public final class EmptyActivity extends androidx.appcompat.app.AppCompatActivity {
    public static final EmptyActivity.Companion companion;
    public static EmptyActivity instance;

    public EmptyActivity() {
        super(R.layout.activity_empty);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        instance = this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        instance = null;
    }


    public final static class Companion {
    }

    static {
        companion = new EmptyActivity.Companion();
    }
}
