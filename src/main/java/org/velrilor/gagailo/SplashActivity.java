package org.velrilor.gagailo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.cytanix.SplashFragment;

import common.FragmentHostActivity;

/**
 * The launcher. AdManager moves on from here after the app-open ad; a subscriber, who gets no ad,
 * goes straight to the main screen.
 */
public final class SplashActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppWeapon.repository.shouldShowBilling(this)) {
            MainActivity.companion.start(this);
        }
    }

    @Override
    public Fragment createFragment() {
        return new SplashFragment();
    }
}
