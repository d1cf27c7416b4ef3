/*
 * Callback contract the helper's context must implement; the helper itself calls only getSuccess
 * and theProductsList.
 */
package com.syritec.notesmily.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

interface ConsumeInfo {
    fun getSuccess(isSuccess: Boolean)
    fun theProductsList(skulist: List<ProductDetails>?)
    fun theSKUList(skulist: List<SkuDetails>?)
    fun ThePurchaseInfo(sku: String, price: String)
}
