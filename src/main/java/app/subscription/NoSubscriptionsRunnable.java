/*
 * Runnable that shows the no-subscriptions toast on its SubscribeFragment; PurchaseLauncher posts
 * it when the product list comes back empty.
 */
package app.subscription;

import org.squadbustersbetaguide.gagailo.R;

public final class NoSubscriptionsRunnable implements Runnable {

  public final SubscribeFragment owner;

  public NoSubscriptionsRunnable (SubscribeFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    SubscribeFragment owner = this.owner;
    x2.b_2.j(owner, "this$0");
    owner.showToast(R.string.toast_no_subscribes);
  }
}
