/*
 * Sells one Google Play in-app product and records ownership of a non-consumable product in the
 * Prefs flag oneTimePurchase. Creating the helper builds the billing client and connects it. Once
 * setup reports OK, it loads the product's SkuDetails and passes the price to the PriceInfo
 * callback, then queries owned purchases to rebuild the flag. purchaseProduct can start a billing
 * flow only after those details arrive. The flow's result comes back through onPurchasesUpdated,
 * which acknowledges and flags a non-consumable purchase or consumes a consumable one.
 * queryPurchases repeats that handling for purchases already owned, and endConnection releases the
 * client.
 */
package com.syritec.notesmily.billing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.syritec.notesmily.R
import com.syritec.notesmily.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

/**
 * The context must be non-null: Prefs and resources are read from it with !!, so a null context
 * throws before any billing starts. consumable chooses between consuming a purchase, so it can be
 * bought again, and acknowledging and flagging it.
 */
class BillingHelperOneTimeAlt(mContext: Context?, activity: Activity ,sku: String, consumable: Boolean,priceIno: PriceInfo)
    : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, ConsumeResponseListener {
        private val mContext:Context?
        private var mBillingClient: BillingClient? = null
        /**
         * Holds the product id sent in the details query; initBilling appends skuname, so calling
         * initBilling a second time adds a duplicate id and builds a second client.
         */
        private val mSkuList: MutableList<String> = ArrayList()
        /**
         * Filled only by a successful details query; purchaseProduct searches it, so it stays
         * empty until connection setup and that query have both finished.
         */
        private var mSkuDetailsList: List<SkuDetails> = ArrayList()
        private var mLastPurchaseClickTime: Long =0
        private var context: Context?
        private var theactivity: Activity
        private  val prefs: Prefs
        private var skuname: String
        private var isconsumable: Boolean
        private var res: Resources
        private var getthePriceInfo: PriceInfo
        init {
            this.mContext = mContext
            context = mContext
            theactivity = activity
            prefs = Prefs(context!!)
            skuname = sku
            isconsumable = consumable
            res = context!!.resources
            getthePriceInfo = priceIno
            // Billing starts inside the constructor, so the connection begins as soon as the
            // helper is created.
            initBilling()
        }

        fun initBilling() {
            mSkuList.add(skuname)
            setupBillingClient()
            applyUpgrades()
        }

        private fun setupBillingClient() {
            // enablePendingPurchases lets the client report purchases still in PENDING state; the
            // handlers here act only on PURCHASED ones.
            mBillingClient = BillingClient.newBuilder(context!!)
                .enablePendingPurchases()
                .setListener(this)
                .build()
            mBillingClient?.let {
                it.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // Both queries run only after an OK setup; on any other response code
                        // nothing is loaded and no retry is made here.
                        if (billingResult.responseCode ==BillingClient.BillingResponseCode.OK) {
                            getAvailableProducts()
                            queryPurchaseList()
                        }
                    }

                    // A lost connection is only logged; no method in this class starts the
                    // connection again.
                    override fun onBillingServiceDisconnected() {
                        Log.e("Znotes","onBillingServiceDisconnected")
                    }
                })
            }
        }

        fun queryPurchaseList(){
            mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP){
                bResult, list -> checkPurchase(bResult, list)
            }
        }

        /**
         * Rebuilds the ownership flag from the owned in-app purchases. For a non-consumable
         * product it first clears oneTimePurchase, then sets it to true only if an acknowledged
         * purchase lists skuname. Example: owned purchases [acknowledged {skuname}] give true,
         * while [unacknowledged {skuname}] or an empty list give false. The BillingResult is not
         * inspected, and a consumable helper leaves the flag untouched.
         */
        fun checkPurchase(bresult: BillingResult, list: List<Purchase?>){
            if (!isconsumable)
                prefs.oneTimePurchase = false

            if (!list.isNullOrEmpty()){
                for (purchase: Purchase? in list){
                    if (purchase !=null){
                        if (purchase.isAcknowledged){
                            purchase.skus.forEach {
                                Log.e("Znotes",it)
                                if (it ==skuname){
                                    Log.e("Znotes"," Product one time purchase is found and purchased")
                                    if (!isconsumable) prefs.oneTimePurchase = true
                                }
                            }
                        }
                    }
                }
                if (!isconsumable) prefs.oneTimePurchase
            }
        }

        /**
         * Handles purchases that reached PURCHASED outside the live purchase flow. For skuname, a
         * non-consumable purchase is acknowledged and flagged when it is not yet acknowledged. A
         * consumable purchase is consumed every time it is found. The flag is set right after the
         * acknowledgement request is sent, without waiting for onAcknowledgePurchaseResponse.
         */
        fun acknowledgeUnacknowledgedPurchases() {
            mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP){
                    bResult, list ->
                if (!list.isNullOrEmpty()) {
                    for (purchase: Purchase? in list) {
                        if (purchase?.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            purchase.skus.forEach {
                                Log.e("Znotes",it)
                                if (it ==skuname){
                                    if (!isconsumable) {
                                        Log.e("Znotes", " Product onetimepurchase is purchased")
                                        if (!purchase.isAcknowledged) {
                                            Log.e(
                                                "Znotes",
                                                " Product purchaseonetime is purchased but not acknowledged"
                                            )
                                            val acknowledgePurchaseParams =
                                                AcknowledgePurchaseParams.newBuilder()
                                                    .setPurchaseToken(purchase.purchaseToken)
                                                    .build()
                                            mBillingClient!!.acknowledgePurchase(
                                                acknowledgePurchaseParams,
                                                this
                                            )
                                            applyPurchase(purchase)
                                        }
                                    }else{
                                        consumePurchase(purchase)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        private fun getAvailableProducts() {
            // Details are requested only while the client is connected; otherwise mSkuDetailsList
            // keeps its earlier contents.
            if (mBillingClient!!.isReady) {
                val params = SkuDetailsParams.newBuilder()
                    .setSkusList(mSkuList)
                    .setType(BillingClient.SkuType.INAPP)
                    .build()
                mBillingClient!!.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                    if (billingResult.responseCode ==BillingClient.BillingResponseCode.OK) {
                        this.mSkuDetailsList = skuDetailsList!!
                        for (i in skuDetailsList.indices) {
                            val sku = skuDetailsList[i].sku
                            val price = skuDetailsList[i].price
                            // The price is reported for the id in R.string.product_id_purchase,
                            // not for skuname, so the PriceInfo callback fires only when the two
                            // match.
                            if (res.getString(R.string.product_id_purchase) == sku) {
                                Log.e("Znotes"," The price is " +price)
                                // An exception from the callback is caught and printed, so it does
                                // not escape the billing callback.
                                try {
                                    getthePriceInfo.ThePurchaseInfo(sku,price)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Receives the outcome of launchBillingFlow. Any non-OK code, including a user cancel, or
         * a null list shows the problem toast; otherwise each non-null purchase goes to
         * handlePurchase.
         */
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase?>?) {
            Log.e("Znotes","on purchase updated called")
            if (billingResult.responseCode ==BillingClient.BillingResponseCode.OK&& purchases != null) {
                for (purchase: Purchase? in purchases) {
                    if (purchase != null) {
                        handlePurchase(purchase)
                    }
                }
            } else {
                Toasty.error(context!!, res.getString(R.string.inapp_purchase_problem), Toasty.LENGTH_LONG).show()
            }

        }

        private fun handlePurchase(purchase: Purchase) {
            Log.e("Znotes"," Handle purchase called")
            // Only PURCHASED purchases are acted on; a PENDING one is left alone here and can be
            // picked up later by queryPurchases.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!isconsumable) {
                    // Google Play refunds purchases that stay unacknowledged for three days, so a
                    // new non-consumable purchase is acknowledged here.
                    if (!purchase.isAcknowledged) {
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                    }
                    // The flag is set whether or not acknowledgement was needed, and before the
                    // acknowledgement result comes back.
                    applyPurchase(purchase)
                } else {
                    consumePurchase(purchase)
                }
            }
        }

        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
            if (billingResult.responseCode ==BillingClient.BillingResponseCode.OK) {
                Toasty.error(context!!, res.getString(R.string.inapp_purchase_success), Toasty.LENGTH_LONG).show()
            }
        }

        /**
         * Sets oneTimePurchase when the purchase lists skuname; it never clears the flag, so a
         * purchase of other products leaves it as it was.
         */
        private fun applyPurchase(purchase: Purchase) {
            purchase.skus.forEach{
                Log.e("Znotes",it)
                if (it ==skuname){
                    prefs.oneTimePurchase = true
                }
            }
            prefs.oneTimePurchase
        }

        /**
         * Consuming lets a consumable product be bought again; the result arrives in
         * onConsumeResponse, which only logs success.
         */
        fun consumePurchase(purchase: Purchase) {
            // mark the purchase as consumed
            val consumeParams =
                ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
            mBillingClient?.let {
                it.consumeAsync(consumeParams, this)
            }
        }
        override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
            if (billingResult.responseCode ==BillingClient.BillingResponseCode.OK) {
                Log.e("Znotes"," Purchase sucessfully consumed " )
            }
        }
        fun queryPurchases() {
            // check to see if any purchases were perhaps processed while app was closed or in background
            acknowledgeUnacknowledgedPurchases()
        }
        /**
         * After this call no method here reconnects the client.
         */
        fun endConnection() {
            if (mBillingClient != null) {
                mBillingClient!!.endConnection()
            }
        }

        /**
         * Opens the Play purchase screen for sku once its SkuDetails is loaded. If the list is
         * empty or has no match, nothing is launched and only a log line records it. The result is
         * delivered to onPurchasesUpdated.
         */
        fun purchaseProduct(sku: String) {
            if (!mSkuDetailsList.isNullOrEmpty()) {
                for (skuDetails in mSkuDetailsList) {
                    Log.e("Znotes", " SKUDetailsList size is " + mSkuDetailsList.size)
                    if (sku.equals(skuDetails.sku)) {
                        Log.e("Znotes", " SKU found")
                        val billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build()
                        mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams)
                        break
                    }
                }
            } else {
                Log.e("Znotes"," Purchasebutton skudetails is empty")
            }
        }

        private fun applyUpgrades() {
        }
    }
