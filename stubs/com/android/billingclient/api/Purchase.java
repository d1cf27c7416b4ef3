// Stand-in for Google Play Billing's Purchase: one purchase held in BillingClient's store.
// Its constructor is not public: only tests make one, by reflection.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String productType;
    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    private boolean acknowledged;

    Purchase(String productType, List<String> products, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.productType = productType;
        this.products = new ArrayList<>(products);
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    String getProductType() {
        return productType;
    }

    /**
     * The real Purchase is a fixed snapshot of the store's JSON, but here acknowledging flips this
     * same instance, so it reports isAcknowledged() as true afterwards.
     */
    void acknowledge() {
        acknowledged = true;
    }

    public List<String> getProducts() {
        return new ArrayList<>(products);
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(products);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
