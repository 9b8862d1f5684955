package ads;

import android.app.Application;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import timber.log.Timber;

/**
 * Told when the mobile ads initialisation that AppWeapon starts is complete; it logs the status.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public final Application application;

    public AdsInitListener(Application application) {
        this.application = application;
    }

    @Override
    public void a(InitializationStatus status) {
        Timber.d("Mobile ads initialized: %s", status);
    }
}
