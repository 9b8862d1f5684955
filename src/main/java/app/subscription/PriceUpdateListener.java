/*
 * Turns the product details from the billing query into a display price and writes it into the
 * shared SubscribeFragment. For each product, the currency and the micro-unit amount come from the
 * first phase of the first offer's pricing, with a fallback when any link in that chain is null or
 * empty. The resulting string goes into the fragment's price field and is then formatted into its
 * title and full-terms text views.
 */
package app.subscription;

import java.util.List;

import androidx.fragment.app.FragmentActivity;

import billing.BillingResult;
import billing.SkuDetails;
import billing.SkuDetailsResponseListener;
import util.CollectionUtils;

import org.squadbustersbetaguide.gagailo.R;

public final class PriceUpdateListener implements SkuDetailsResponseListener {

    public final SubscribeFragment subscribeFragment;
    public final FragmentActivity activity;

    @Override
    public final void onSkuDetailsResponse(BillingResult response, List<SkuDetails> products) {
        for (SkuDetails product : products) {
            try {
                List<SkuDetails.Offer> offers = product.offers;
                SkuDetails.Offer offer;
                SkuDetails.Pricing pricing;
                List<SkuDetails.Phase> phases;
                SkuDetails.Phase phase;
                String currencyCode;
                if (offers == null || (offer = CollectionUtils.firstOrNull(offers)) == null
                        || (pricing = offer.pricing) == null || (phases = pricing.phases) == null
                        || (phase = CollectionUtils.firstOrNull(phases)) == null
                        || (currencyCode = phase.currencyCode) == null) {
                    currencyCode = " USD";
                }
                long priceMicros;
                if (offers != null && (offer = CollectionUtils.firstOrNull(offers)) != null
                        && (pricing = offer.pricing) != null && (phases = pricing.phases) != null
                        && (phase = CollectionUtils.firstOrNull(phases)) != null) {
                    priceMicros = phase.priceMicros;
                } else {
                    priceMicros = 1000L;
                }
                // Micros are divided by one million as a float and joined with a space, so 4990000
                // micros with currency USD become "4.99 USD", while the 1000 fallback gives 0.001.
                subscribeFragment.price = priceMicros / 1E06F + " " + currencyCode;
            } catch (Exception e) {
                // 가격을 읽지 못하면 이전 가격을 유지합니다.
            }
            // This runs even when the try block failed, so the views then show whatever price the
            // fragment already held. With several products, the last product's text is what
            // remains.
            subscribeFragment.titleView.setText(activity.getString(R.string.subscription_terms, subscribeFragment.price));
            subscribeFragment.textViewFull.setText(activity.getString(R.string.subscription_full, subscribeFragment.price));
        }
    }

    public PriceUpdateListener(SubscribeFragment subscribeFragment, FragmentActivity activity) {
        this.subscribeFragment = subscribeFragment;
        this.activity = activity;
    }
}
