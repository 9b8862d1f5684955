/*
 * Handles the terms button by starting an ACTION_VIEW intent for the tos_url string, read at click
 * time, from the owning fragment.
 */
package app.subscription;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.squadbustersbetaguide.gagailo.R;

/**
 * Opens the terms of use page.
 */
public final class TosClickListener implements View.OnClickListener {
    public final SubscribeFragment owner;

    public TosClickListener(SubscribeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(owner.getString(R.string.tos_url))));
    }
}
