/*
 * Runnable that, when run, asks the owning SubscribeFragment to pulse its subscribe button at one
 * less than the stored position.
 */
package app.subscription;

public final class DecrementPositionRunnable implements Runnable {

  public final SubscribeFragment owner;

  public final int position;

  public DecrementPositionRunnable(SubscribeFragment owner, int position){
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void run() {
    SubscribeFragment owner = this.owner;
    int position = this.position;

    x2.b_2.j(owner, "this$0");
    // Example: a stored position of 3 pulses index 2.
    owner.pulseSubscribeButton(position - 1);
  }
}
