/*
 * Starts a subscription purchase from the result of a product query. For each returned product it
 * builds purchase params around an offer token, validates them, checks the client's capability
 * flags, packs a Bundle of extras and launches the checkout screen. onSkuDetailsResponse holds the
 * whole path and stores each outcome in result. A failure found before launch is passed to
 * client.i once, and the result code then picks a toast on the owning SubscribeFragment. The
 * launch runs a callable through client.k and waits up to 5000 ms for a response Bundle whose
 * BUY_INTENT goes to ProxyBillingActivity.
 */
package app.subscription;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import collections.Lists;

import d2.d0_2;
import d2.q_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.squadbustersbetaguide.gagailo.R;

import x4.r_2;
import x4.t_2;

/**
 Billing flow for a subscription.
 */
public final class PurchaseLauncher implements billing.SkuDetailsResponseListener {

  /**
   * Fragment that supplies the activity, string resources and toasts for every product launched.
   */
  public final SubscribeFragment owner;
  /**
   * Client passed in by the caller; it is cast to d2.c_2 below to reach its capability flags, so
   * any other subtype fails with ClassCastException.
   */
  public final d2.b_2 billingClient;

  public PurchaseLauncher(SubscribeFragment owner, d2.b_2 billingClient) {
    this.owner = owner;
    this.billingClient = billingClient;
  }

  /**
   * Called with the queried product list; billingResult is only null-checked, so the list alone
   * decides whether anything is launched, and each product is launched, reported and toasted on
   * its own.
   */
  @Override
  public final void onSkuDetailsResponse(billing.BillingResult billingResult, List subscriptions) {
    SubscribeFragment owner = this.owner;
    d2.b_2 billingClient = this.billingClient;
    x2.b_2.j(owner, "this$0");
    x2.b_2.j(billingClient, "$billingClient");
    x2.b_2.j(billingResult, "<anonymous parameter 0>");

    ArrayList detailsList = (ArrayList) subscriptions;
    if (detailsList.isEmpty()) {
      // getActivity returns null once the fragment is detached, and then no toast is shown; with
      // an empty list the loop below runs zero times.
      Activity activity = owner.getActivity();
      if (activity != null) {
        // runOnUiThread makes the toast runnable execute on the activity's UI thread.
        activity.runOnUiThread(new NoSubscriptionsRunnable(owner));
      }
    }

    // launch a billing flow for each subscription product
    for (Iterator iterator = detailsList.iterator(); iterator.hasNext(); ) {
      d2.h details = (d2.h) iterator.next();

      // The first entry of details.g supplies the offer token; when the list, that entry or its
      // token is null, the billing_id string resource is used instead.
      ArrayList offers = details.g;
      d2.h.d_2 offer;
      String offerToken;
      if (offers == null || (offer = (d2.h.d_2) offers.get(0)) == null || (offerToken = offer.a) == null) {
        offerToken = owner.getString(R.string.billing_id);
      }
      x2.b_2.i(offerToken, "it.subscriptionOfferDeta\u2026ring(R.string.billing_id)");

      d2.e_2.a_2.a_3 paramsBuilder = new d2.e_2.a_2.a_3();
      paramsBuilder.a = details;
      if (details.a() != null) {
        Objects.requireNonNull(details.a());
        paramsBuilder.b = details.a().a;
      }
      // Assigned after the details.a() branch, so offerToken is the value the builder keeps.
      paramsBuilder.b = offerToken;
      Objects.requireNonNull(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
      Objects.requireNonNull(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");

      // The single params object is wrapped in a list so the same multi-product checks below apply
      // to it.
      List productDetailsParamsList = Lists.listOf(new d2.e_2.a_2(paramsBuilder));
      ArrayList paramsList = new ArrayList<>(productDetailsParamsList);
      boolean hasParams = !paramsList.isEmpty();
      if (!hasParams) {
        throw new IllegalArgumentException("Details of the products must be provided.");
      }

      d2.e_2.a_2 firstParams = (d2.e_2.a_2) paramsList.get(0);

      // Ensure that all ProductDetailsParams are of the same type.
      for (int i = 0; i < paramsList.size(); i++) {
        d2.e_2.a_2 params = (d2.e_2.a_2) paramsList.get(i);
        if (params == null) {
          throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
        }
        if (i != 0 && !params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
          throw new IllegalArgumentException("All products should have same ProductType.");
        }
      }

      // Ensure that all ProductDetailsParams have same package name.
      String packageName = firstParams.a.b();
      for (d2.e_2.a_2 params : (ArrayList<d2.e_2.a_2>) paramsList) {
        if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
            && !packageName.equals(params.a.b())) {
          throw new IllegalArgumentException("All products must have the same package name.");
        }
      }

      d2.e_2 flowParams = new d2.e_2();
      // Flag a is true when the first product has a non-empty a.b(); it later counts as an extra
      // param, so such a launch needs client.j.
      flowParams.a = hasParams && !((d2.e_2.a_2) paramsList.get(0)).a.b().isEmpty();
      flowParams.b = null;
      flowParams.c = null;
      boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
      boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
      if (hasOldPurchase && hasExternalTransactionId) {
        throw new IllegalArgumentException(
            "Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
      }
      // Update params stay empty, with no token and mode 0, so prorationMode is not added to the
      // extras later.
      d2.e_2.b_2 subscriptionUpdateParams = new d2.e_2.b_2();
      subscriptionUpdateParams.a = null;
      subscriptionUpdateParams.b = 0;
      flowParams.d = subscriptionUpdateParams;
      // f is a fresh empty list, so the skuDetailsList copied from it below is empty and this
      // method always takes the product-params path.
      flowParams.f = new ArrayList<>();
      flowParams.g = false;
      flowParams.e = t_2.p(paramsList);

      Activity activity = owner.requireActivity();
      d2.c_2 client = (d2.c_2) billingClient;
      d2.f_2 result;
      // Labeled blocks route the outcome: break report falls through to client.i(result) at the
      // end of report, while break launch skips that call, both on success and after a non-zero
      // response that was already passed to client.i.
      launch:
      {
        report:
        {
          // Each check below sets result to a fixed d0_2 value and leaves through break report, so
          // the first failing condition wins and nothing is launched.
          if (!client.b()) {
            result = d0_2.l;
            break report;
          }

          ArrayList skuDetailsList = new ArrayList<>();
          skuDetailsList.addAll(flowParams.f);
          t_2 productParamsList = flowParams.e;
          Iterator skuDetailsIterator = skuDetailsList.iterator();
          // With skuDetailsList empty, skuDetails is null, so skuId and skuType come from the c
          // and d fields of the first product params.
          SkuDetails skuDetails = (SkuDetails) (skuDetailsIterator.hasNext() ? skuDetailsIterator.next() : null);
          r_2 productParamsIterator = (r_2) productParamsList.listIterator(0);
          d2.e_2.a_2 firstProductParams =
              (d2.e_2.a_2) (productParamsIterator.hasNext() ? productParamsIterator.next() : null);

          String skuId;
          String skuType;
          if (skuDetails != null) {
            skuId = skuDetails.c();
            skuType = skuDetails.d();
          } else {
            d2.h firstProduct = firstProductParams.a;
            skuId = firstProduct.c;
            skuType = firstProduct.d;
          }

          // A subs-type item needs client.h set.
          if (skuType.equals("subs") && !client.h) {
            x4.i_2.h("BillingClient", "Current client doesn't support subscriptions.");
            result = d0_2.n;
            break report;
          }

          // Any of these fields marks the request as carrying extras; b, c, g and d.b are fixed
          // above, so only flag a can make this true here.
          boolean hasExtraParams = flowParams.b != null || flowParams.c != null || flowParams.d.b != 0
              || flowParams.a || flowParams.g;
          if (hasExtraParams && !client.j) {
            x4.i_2.h("BillingClient", "Current client doesn't support extra params for buy intent.");
            result = d0_2.h;
            break report;
          }

          // Multi-item purchases need client.o; with the empty SKU list built above, this check
          // does not fire.
          if (skuDetailsList.size() > 1 && !client.o) {
            x4.i_2.h("BillingClient", "Current client doesn't support multi-item purchases.");
            result = d0_2.p;
            break report;
          }

          // Launching from product params needs client.p.
          if (!productParamsList.isEmpty() && !client.p) {
            x4.i_2.h("BillingClient", "Current client doesn't support purchases with ProductDetails.");
            result = d0_2.r;
            break report;
          }

          Callable callable;
          // With client.j set, the request is a q_2 callable carrying the extras Bundle and an API
          // level; otherwise a d2.r_2 callable gets only the id and type.
          if (client.j) {
            boolean supportsPendingPurchases = client.k;
            boolean pendingPurchasesEnabled = client.q;
            boolean alternativeBillingEnabled = client.r;
            String libraryVersion = client.b;
            int classInit = x4.i_2.a;
            Bundle extraParams = new Bundle();
            // The library version from client.b is always included; each later key is added only
            // when its value is non-empty, non-zero or true.
            extraParams.putString("playBillingLibraryVersion", libraryVersion);

            int prorationMode = flowParams.d.b;
            if (prorationMode != 0) {
              extraParams.putInt("prorationMode", prorationMode);
            }
            if (!TextUtils.isEmpty(flowParams.b)) {
              extraParams.putString("accountId", flowParams.b);
            }
            if (!TextUtils.isEmpty(flowParams.c)) {
              extraParams.putString("obfuscatedProfileId", flowParams.c);
            }
            if (flowParams.g) {
              extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
            }
            if (!TextUtils.isEmpty(null)) {
              extraParams.putStringArrayList("skusToReplace",
                  new ArrayList<>(Arrays.asList(new String[]{null})));
            }
            if (!TextUtils.isEmpty(flowParams.d.a)) {
              extraParams.putString("oldSkuPurchaseToken", flowParams.d.a);
            }
            if (!TextUtils.isEmpty(null)) {
              extraParams.putString("oldSkuPurchaseId", null);
            }
            if (!TextUtils.isEmpty(null)) {
              extraParams.putString("originalExternalTransactionId", null);
            }
            if (!TextUtils.isEmpty(null)) {
              extraParams.putString("paymentsPurchaseParams", null);
            }
            // Pending purchases are flagged only when both client.k and client.q are set.
            if (supportsPendingPurchases && pendingPurchasesEnabled) {
              extraParams.putBoolean("enablePendingPurchases", true);
            }
            if (alternativeBillingEnabled) {
              extraParams.putBoolean("enableAlternativeBilling", true);
            }

            // SKU-based requests read offer data from each SKU's JSON; product-based requests, the
            // path this method takes, use the else branch.
            if (!skuDetailsList.isEmpty()) {
              ArrayList<String> skuDetailsTokens = new ArrayList<>();
              ArrayList<String> offerIdTokens = new ArrayList<>();
              ArrayList<String> offerIds = new ArrayList<>();
              ArrayList<Integer> offerTypes = new ArrayList<>();
              ArrayList<String> serializedDocIds = new ArrayList<>();
              boolean hasOfferIdToken = false;
              boolean hasOfferId = false;
              boolean hasOfferType = false;
              boolean hasSerializedDocId = false;
              // Each per-SKU list gets one entry per SKU, empty ones included, so positions line
              // up across lists; a has flag records whether any entry is non-empty, and a list is
              // attached only when its flag is set.
              for (Object item : skuDetailsList) {
                SkuDetails sku = (SkuDetails) item;
                if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                  skuDetailsTokens.add(sku.b.optString("skuDetailsToken"));
                }
                String offerIdToken = sku.b.optString("offerIdToken");
                // Falls back to the offer_id_token key when offerIdToken is missing or empty.
                if (offerIdToken.isEmpty()) {
                  offerIdToken = sku.b.optString("offer_id_token");
                }
                String offerId = sku.b.optString("offer_id");
                int offerType = sku.b.optInt("offer_type");
                String serializedDocId = sku.b.optString("serializedDocid");
                offerIdTokens.add(offerIdToken);
                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                offerIds.add(offerId);
                hasOfferId |= !TextUtils.isEmpty(offerId);
                offerTypes.add(Integer.valueOf(offerType));
                hasOfferType |= offerType != 0;
                hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                serializedDocIds.add(serializedDocId);
              }

              // Unlike the other lists, skuDetailsTokens holds only non-empty tokens.
              if (!skuDetailsTokens.isEmpty()) {
                extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
              }
              if (hasOfferIdToken) {
                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
              }
              if (hasOfferId) {
                extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
              }
              if (hasOfferType) {
                extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
              }
              if (hasSerializedDocId) {
                extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
              }

              // The first SKU is the one named by skuId, and the rest go into the additional
              // lists; with three SKUs, both lists get the ids and types of SKUs 1 and 2.
              if (skuDetailsList.size() > 1) {
                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                for (int i = 1; i < skuDetailsList.size(); i++) {
                  additionalSkus.add(((SkuDetails) skuDetailsList.get(i)).c());
                  additionalSkuTypes.add(((SkuDetails) skuDetailsList.get(i)).d());
                }
                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
              }
            } else {
              // Capacity is size minus one because index 0 is the main product; with one product,
              // both additional lists stay empty and are not put.
              ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
              ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
              ArrayList<String> skuDetailsTokens = new ArrayList<>();
              ArrayList<String> offerIdTokens = new ArrayList<>();
              for (int i = 0; i < productParamsList.size(); i++) {
                d2.e_2.a_2 productParams = (d2.e_2.a_2) productParamsList.get(i);
                d2.h product = productParams.a;
                if (!product.f.isEmpty()) {
                  skuDetailsTokens.add(product.f);
                }
                // One offer token per product comes from params b; the list is put unconditionally
                // below, so this branch always meets the client.m check.
                offerIdTokens.add(productParams.b);
                if (i > 0) {
                  additionalSkus.add(((d2.e_2.a_2) productParamsList.get(i)).a.c);
                  additionalSkuTypes.add(((d2.e_2.a_2) productParamsList.get(i)).a.d);
                }
              }

              extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
              if (!skuDetailsTokens.isEmpty()) {
                extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
              }
              if (!additionalSkus.isEmpty()) {
                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
              }
            }

            // Offer-token lists need client.m; without it the launch stops with d0_2.q.
            if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
              result = d0_2.q;
              break report;
            }

            boolean hasSkuPackageName;
            // The package name comes from the SKU when it has one, else from the first product's
            // a.b(); hasSkuPackageName records whether either was found and feeds the API level
            // choice.
            if (skuDetails == null || TextUtils.isEmpty(skuDetails.e())) {
              if (firstProductParams != null && !TextUtils.isEmpty(firstProductParams.a.b())) {
                extraParams.putString("skuPackageName", firstProductParams.a.b());
                hasSkuPackageName = true;
              } else {
                hasSkuPackageName = false;
              }
            } else {
              extraParams.putString("skuPackageName", skuDetails.e());
              hasSkuPackageName = true;
            }

            if (!TextUtils.isEmpty(null)) {
              extraParams.putString("accountName", null);
            }

            // If the launching activity's intent carries a PROXY_PACKAGE extra, its name and
            // installed version are forwarded; a missing package records the text package not
            // found, and a null intent is only logged.
            Intent activityIntent = activity.getIntent();
            if (activityIntent == null) {
              x4.i_2.h("BillingClient", "Activity's intent is null.");
            } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
              String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
              extraParams.putString("proxyPackage", proxyPackage);
              try {
                extraParams.putString("proxyPackageVersion",
                    client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
              } catch (PackageManager.NameNotFoundException e) {
                extraParams.putString("proxyPackageVersion", "package not found");
              }
            }

            // The level is 17 when client.p is set and product params exist, else 15 when client.n
            // is set and a package name was found, else 9 when client.k is set, else 6; on this
            // path the list is non-empty and the client.p check passed, so 17 is chosen.
            int apiVersion = client.p && !productParamsList.isEmpty() ? 17
                : client.n && hasSkuPackageName ? 15 : client.k ? 9 : 6;
            callable = new q_2(client, apiVersion, skuId, skuType, flowParams, extraParams);
          } else {
            callable = new d2.r_2(client, skuId, skuType);
          }

          // Both the client.k argument and the get call below use 5000, so the launch waits at
          // most 5000 ms for the response Bundle.
          Future future = client.k(callable, 5000L, null, client.c);
          try {
            Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
            int responseCode = x4.i_2.a(response, "BillingClient");
            String debugMessage = x4.i_2.f(response, "BillingClient");
            // A non-zero code becomes a new result carrying that code and the debug message; it is
            // passed to client.i here, then break launch skips the second call.
            if (responseCode != 0) {
              x4.i_2.h("BillingClient", "Unable to buy item, Error response code: " + responseCode);
              result = new d2.f_2();
              result.a = responseCode;
              result.b = debugMessage;
              client.i(result);
              break launch;
            }
            // A zero code means success: the response's BUY_INTENT PendingIntent is wrapped in an
            // Intent for ProxyBillingActivity and started from the fragment's activity.
            Intent intent = new Intent(activity, ProxyBillingActivity.class);
            intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
            activity.startActivity(intent);
          } catch (TimeoutException | CancellationException e) {
            x4.i_2.i("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
            result = d0_2.m;
            break report;
          } catch (Exception e) {
            x4.i_2.i("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
            result = d0_2.l;
            break report;
          }
          // Success leaves through break launch, so d0_2.k is not passed to client.i.
          result = d0_2.k;
          break launch;
        }
        // Reached only through break report, so each pre-launch failure or caught exception is
        // passed to client.i exactly once.
        client.i(result);
      }

      // Only codes -3, -1 and 3 show a toast here, as timeout, disconnected and unavailable; any
      // other code shows nothing.
      int errorCode = result.a;
      if (errorCode == -3) {
        owner.showToast(R.string.toast_timeout);
      } else if (errorCode == -1) {
        owner.showToast(R.string.toast_disconnected);
      } else if (errorCode == 3) {
        owner.showToast(R.string.toast_unavailable);
      }
    }
  }
}
