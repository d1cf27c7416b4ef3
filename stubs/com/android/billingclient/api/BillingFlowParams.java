// Stand-in for Google Play Billing's BillingFlowParams: what a purchase flow is for, by sku or by
// product details.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * build() accepts a builder with neither sku details nor product details, while the real Play
 * Billing builder throws IllegalArgumentException when no product details are given.
 */
public final class BillingFlowParams {

    private final SkuDetails skuDetails;
    private final List<ProductDetailsParams> productDetailsParamsList;

    private BillingFlowParams(SkuDetails skuDetails, List<ProductDetailsParams> productDetailsParamsList) {
        this.skuDetails = skuDetails;
        this.productDetailsParamsList = productDetailsParamsList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private SkuDetails skuDetails;
        private List<ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            this.productDetailsParamsList = new ArrayList<>(productDetailsParamsList);
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails, productDetailsParamsList);
        }
    }

    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;

        private ProductDetailsParams(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;

            private Builder() {
            }

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(productDetails);
            }
        }
    }
}
