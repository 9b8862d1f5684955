// Play Billing stand-in (no store here): a product with offers and prices.
package billing;

import java.util.*;

/**
 * Holds a product's id, type and offers; g copies offers, or stays null without them.
 */
public class SkuDetails extends d2.h {
    public List<Offer> offers;

    public SkuDetails(String productId, String productType, List<Offer> offers) {
        c = productId;
        d = productType;
        this.offers = offers;
        g = offers == null ? null : new ArrayList<>(offers);
    }

    public static class Offer extends d2.h.d_2 {
        public Pricing pricing;
        public Offer(String offerToken, Pricing pricing) { a = offerToken; this.pricing = pricing; }
    }

    public static class Pricing {
        public List<Phase> phases;
        public Pricing(List<Phase> phases) { this.phases = phases; }
    }

    public static class Phase {
        public String currencyCode;
        public long priceMicros;
        public Phase(String code, long micros) { currencyCode = code; priceMicros = micros; }
    }
}
