/*
 * Handles the purchase outcome after a subscribe attempt by switching on the result code and
 * showing a matching toast on the owning SubscribeFragment. On success, each purchase not yet
 * acknowledged is acknowledged through owner.billingClient with an AcknowledgeListener, and the
 * thank-you toast is shown for each purchase. An already-owned result stores subRep in preferences
 * and puts the fragment's title and message into the thanked state, as SubscriptionConfirmRunnable
 * does, but without its confirmed toast or onSubscribed call.
 */
package app.subscription;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;

import d2.d0_2;
import d2.r0_2;
import d2.w_2;

import java.util.List;

import org.json.JSONObject;
import org.squadbustersbetaguide.gagailo.R;

/**
 After a subscribe attempt, this listener listens for the purchase outcome.
 */
public final class PurchaseUpdateListener implements d2.l_2 {

  public final SubscribeFragment owner;
  /**
   * Host activity that supplies the application context and strings for the already-owned case.
   */
  public final androidx.fragment.app.FragmentActivity host;

  public PurchaseUpdateListener(SubscribeFragment owner, androidx.fragment.app.FragmentActivity host) {
    this.owner = owner;
    this.host = host;
  }

  @Override
  public final void b(d2.f_2 billingResult, List purchases) {
    SubscribeFragment owner = this.owner;
    Context host = this.host;
    x2.b_2.j(owner, "this$0");
    x2.b_2.j(host, "$this_run");
    x2.b_2.j(billingResult, "billingResult");
    int responseCode = billingResult.a;
    switch (responseCode) {
      case -1:
        owner.showToast(R.string.toast_disconnected);
        break;
      case 0:
        // A null purchase list shows no toast at all.
        if (purchases != null) {
          for (Purchase purchase : (List<Purchase>) purchases) {
            x2.b_2.i(purchase, "it");

            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.c.optBoolean("acknowledged", true)) {
              JSONObject purchaseJson = purchase.c;
              // The token key wins and purchaseToken is the fallback; when both are missing,
              // optString yields an empty string, which the isEmpty branch below reports.
              String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
              d2.c_2 client = owner.billingClient;
              if (client == null) {
                x2.b_2.p("billingClient");
                throw null;
              }
              if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
              }
              d2.a_2 acknowledgeParams = new d2.a_2();
              acknowledgeParams.a = purchaseToken;
              AcknowledgeListener listener = new AcknowledgeListener(owner);
              d2.f_2 result;
              // Each failure branch passes its result straight to the listener; only the last
              // branch starts the call, with 30000 ms and an r0_2 built from the listener, and it
              // falls back to client.j() when client.k returns null.
              if (!client.b()) {
                result = d0_2.l;
                listener.a(result);
              } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                x4.i_2.h("BillingClient", "Please provide a valid purchase token.");
                result = d0_2.i;
                listener.a(result);
              } else if (!client.k) {
                result = d0_2.b;
                listener.a(result);
              } else if (client.k(new w_2(client, acknowledgeParams, listener, 1), 30000L,
                  new r0_2(listener, 0), client.h()) == null) {
                result = client.j();
                listener.a(result);
              }
            }
            // Shown for each purchase, acknowledged or not, so several purchases give several
            // toasts.
            owner.showToast(R.string.bill_thank);
          }
        }
        break;
      case 1:
        owner.showToast(R.string.toast_user_cancelled);
        break;
      case 3:
        owner.showToast(R.string.toast_unavailable);
        break;
      case 4:
        owner.showToast(R.string.toast_sub_unavailable);
        break;
      case 7:
        // restore when already owned the subscription
        owner.showToast(R.string.toast_already_owned);
        // Sets the same subRep flag that SubscriptionConfirmRunnable writes.
        c1.a_2.a(host.getApplicationContext()).edit().putBoolean("subRep", true).apply();
        TextView titleView = owner.titleView;
        if (titleView == null) {
          x2.b_2.p("titleView");
          throw null;
        }
        titleView.setText("");
        TextView messageView = owner.messageView;
        if (messageView == null) {
          x2.b_2.p("messageView");
          throw null;
        }
        messageView.setText(host.getString(R.string.bill_thank));
        break;
      default:
        owner.showToast(R.string.toast_error);
        break;
    }
  }
}
