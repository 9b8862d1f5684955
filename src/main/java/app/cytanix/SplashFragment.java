/*
 * Fragment that only shows the fragment_splash layout, with no logic of its own.
 */
package app.cytanix;

import androidx.fragment.app.Fragment;

import org.squadbustersbetaguide.gagailo.R;

public final class SplashFragment extends Fragment {
    public SplashFragment() {
        super(R.layout.fragment_splash);
    }
}
