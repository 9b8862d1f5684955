/*
 * Reacts to the billing client's connection callbacks. Once setup finishes, it asks for the
 * details of the single subscription product named by the billing_id string and hands the reply to
 * a PriceUpdateListener. It then shows a toast for certain setup result codes.
 */
package app.subscription;

import java.util.List;

import androidx.fragment.app.FragmentActivity;

import billing.BillingClientStateListener;
import billing.BillingResult;
import billing.SkuDetailsParams;
import collections.Lists;

import org.squadbustersbetaguide.gagailo.R;

public final class BillingSetupListener implements BillingClientStateListener {

    public final FragmentActivity activity;
    public final SubscribeFragment subscribeFragment;

    public BillingSetupListener(FragmentActivity activity, SubscribeFragment subscribeFragment) {
        this.activity = activity;
        this.subscribeFragment = subscribeFragment;
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        SkuDetailsParams.Product.Builder productBuilder = new SkuDetailsParams.Product.Builder();
        productBuilder.productType = "subs";
        productBuilder.productId = activity.getString(R.string.billing_id);
        List<SkuDetailsParams.Product> productList = Lists.listOf(productBuilder.build());
        SkuDetailsParams.Builder paramsBuilder = new SkuDetailsParams.Builder();
        paramsBuilder.setProductList(productList);
        SkuDetailsParams params = new SkuDetailsParams(paramsBuilder);
        // The details query is sent before the result code is examined, so it goes out for every
        // response code, including the ones handled below.
        subscribeFragment.billingClient.querySkuDetailsAsync(params, new PriceUpdateListener(subscribeFragment, activity));
        // Code 5 also finishes the activity and leaves the subscription screen. Codes 3 and 6 only
        // show a toast, and any other code shows nothing.
        switch (billingResult.responseCode) {
            case 3:
                subscribeFragment.showToast(R.string.toast_unavailable);
                break;
            case 5:
                subscribeFragment.showToast(R.string.toast_error);
                activity.finish();
                break;
            case 6:
                subscribeFragment.showToast(R.string.toast_error);
                break;
        }
    }
}
