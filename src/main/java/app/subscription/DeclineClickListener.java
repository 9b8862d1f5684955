/*
 * Handles the decline button: MainActivity.companion starts the main screen from the activity that
 * holds the owning fragment, which must be attached.
 */
package app.subscription;

import android.view.View;

import org.velrilor.gagailo.MainActivity;

/**
 * Leaves the subscription screen for the main screen.
 */
public final class DeclineClickListener implements View.OnClickListener {
    public final SubscribeFragment owner;

    public DeclineClickListener(SubscribeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.companion.start(owner.requireActivity());
    }
}
