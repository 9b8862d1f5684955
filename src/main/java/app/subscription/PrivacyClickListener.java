/*
 * Handles the privacy button by starting an ACTION_VIEW intent for the privacy_url string, read at
 * click time, from the owning fragment.
 */
package app.subscription;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.squadbustersbetaguide.gagailo.R;

/**
 * Opens the privacy policy page.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final SubscribeFragment owner;

    public PrivacyClickListener(SubscribeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(owner.getString(R.string.privacy_url))));
    }
}
