package app.cytanix;

import androidx.fragment.app.m_2;

import org.squadbustersbetaguide.gagailo.R;

/**
 * Only supplies the fragment_splash layout and has no logic of its own.
 */
public final class SplashFragment extends m_2 {
    public SplashFragment() {
        super(R.layout.fragment_splash);
    }
}
