// Stand-in for Google Play Billing's SkuDetails: the id and price of one product.
package com.android.billingclient.api;

public final class SkuDetails {

    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
