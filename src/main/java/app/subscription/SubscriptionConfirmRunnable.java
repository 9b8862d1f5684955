/*
 * Marks the user as subscribed: stores subRep = true, clears the fragment's title, sets its
 * message to the thank-you text, shows the confirmed toast and calls
 * MainActivity.companion.onSubscribed with the host. A missing titleView or messageView throws
 * before the later steps run, after the preference write has already been applied.
 */
package app.subscription;

import android.widget.TextView;

import org.squadbustersbetaguide.gagailo.R;
import org.velrilor.gagailo.MainActivity;

public final class SubscriptionConfirmRunnable implements Runnable {
  public final androidx.fragment.app.FragmentActivity host;
  public final SubscribeFragment owner;

  public SubscriptionConfirmRunnable(androidx.fragment.app.FragmentActivity host, SubscribeFragment owner){
    this.host = host;
    this.owner = owner;
  }

  @Override
  public final void run() {
    androidx.fragment.app.FragmentActivity host = this.host;
    SubscribeFragment owner = this.owner;
    x2.b_2.j(host, "$this_run");
    x2.b_2.j(owner, "this$0");
    // apply() writes asynchronously and reports no failure to the caller.
    c1.a_2.a(host.getApplicationContext()).edit().putBoolean("subRep", true).apply();
    TextView title = owner.titleView;
    if (title == null) {
      x2.b_2.p("titleView");
      throw null;
    }
    title.setText("");
    TextView message = owner.messageView;
    if (message == null) {
      x2.b_2.p("messageView");
      throw null;
    }
    message.setText(host.getString(R.string.bill_thank));
    owner.showToast(R.string.toast_confirmed);
    MainActivity.companion.onSubscribed(host);
  }
}
