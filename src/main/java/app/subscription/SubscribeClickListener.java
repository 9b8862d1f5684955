/*
 * Handles the subscribe button by asking the owner's billing client for the details of one
 * subscription product, whose id is the billing_id string.
 */
package app.subscription;

import android.view.View;

import billing.SkuDetailsParams;
import collections.Lists;

import org.squadbustersbetaguide.gagailo.R;

/**
 * Queries the subscription product and hands the answer to PurchaseLauncher, which starts the
 * purchase.
 */
public final class SubscribeClickListener implements View.OnClickListener {
    public final SubscribeFragment owner;

    public SubscribeClickListener(SubscribeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SkuDetailsParams.Product.Builder productBuilder = new SkuDetailsParams.Product.Builder();
        productBuilder.productType = "subs";
        productBuilder.productId = owner.getString(R.string.billing_id);
        SkuDetailsParams.Builder paramsBuilder = new SkuDetailsParams.Builder();
        paramsBuilder.setProductList(Lists.listOf(productBuilder.build()));
        // The answer goes to a PurchaseLauncher that holds the same owner and client, so the
        // purchase can start from the details returned.
        owner.billingClient.querySkuDetailsAsync(new SkuDetailsParams(paramsBuilder),
                new PurchaseLauncher(owner, owner.billingClient));
    }
}
