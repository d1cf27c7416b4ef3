// Stand-in for Google Play Billing's ProductDetails: one product with its price, as a
// subscription offer (one offer, one pricing phase) or as a one-time offer, by its type.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {

    private final String productId;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    ProductDetails(String productId, String productType, String formattedPrice) {
        this.productId = productId;
        // Each subscription gets exactly one offer with one pricing phase and a token of the
        // product id plus ":base", while the real ProductDetails reads its offers and their opaque
        // tokens from the store's JSON.
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            PricingPhases phases = new PricingPhases(Collections.singletonList(new PricingPhase(formattedPrice)));
            subscriptionOfferDetails = Collections.singletonList(new SubscriptionOfferDetails(productId + ":base", phases));
            oneTimePurchaseOfferDetails = null;
        } else {
            subscriptionOfferDetails = null;
            oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(formattedPrice);
        }
    }

    public String getProductId() {
        return productId;
    }

    /** Null for a one-time product. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    /** Null for a subscription. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
