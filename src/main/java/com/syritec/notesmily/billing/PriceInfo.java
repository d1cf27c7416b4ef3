/*
 * Callbacks carrying lists of ProductDetails or SkuDetails, and one product id with its price
 * text.
 */
package com.syritec.notesmily.billing;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface PriceInfo {
    void theProductsList(List<ProductDetails> skulist);
    void theSKUList(List<SkuDetails> skulist);
    void ThePurchaseInfo(String sku, String price);
}
