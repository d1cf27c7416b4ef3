// Stand-in for Google Play Billing's ProductDetailsResponseListener: handed the details of the queried products.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
