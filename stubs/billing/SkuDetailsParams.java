// Play Billing stand-in (no store here): a product query.
package billing;

import java.util.List;

/**
 * Keeps the builder's product list as given; nothing is checked.
 */
public class SkuDetailsParams {
    public final List<Product> productList;

    public SkuDetailsParams(Builder builder) { productList = builder.productList; }

    public static class Builder {
        public List<Product> productList;
        public Builder setProductList(List<Product> list) { productList = list; return this; }
    }

    public static class Product {
        public String productType, productId;

        public static class Builder {
            public String productType, productId;

            public Product build() { Product p = new Product(); p.productType = productType; p.productId = productId; return p; }
        }
    }
}
