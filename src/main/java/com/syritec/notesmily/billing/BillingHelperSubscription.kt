/*
 * Tracks one Google Play subscription and mirrors whether it is active in the Prefs flag
 * isPurchased. Creating the helper connects the billing client. An OK setup loads the
 * subscription's SkuDetails, clears isPurchased and re-queries owned subscriptions so
 * checkPurchase can set the flag again. purchaseProduct needs those details to launch the purchase
 * flow, whose result goes to onPurchasesUpdated and handlePurchase, which acknowledge and flag the
 * subscription. queryPurchases catches up on owned subscriptions not yet acknowledged, and
 * endConnection releases the client.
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
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.syritec.notesmily.R
import com.syritec.notesmily.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

/**
 * A null context throws in init through the !! on Prefs and resources.
 */
class BillingHelperSubscription(mContext: Context?, activity: Activity ,sku: String) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
        private val mContext:Context?
        private var mBillingClient: BillingClient? = null
        private val mSkuList: MutableList<String> = ArrayList()
        /**
         * Only a successful SUBS details query fills this list; purchaseProduct does nothing until
         * then.
         */
        private var mSkuDetailsList: List<SkuDetails> = ArrayList()
        private var mLastPurchaseClickTime: Long = 0
        private var context: Context?
        private var theactivity: Activity = activity
        private  val prefs: Prefs
        private var skuname: String
        private var res: Resources
        init {
            this.mContext = mContext
            context = mContext
            prefs = Prefs(context!!)
            skuname = sku
            res = context!!.resources
            // The connection starts from the constructor, so the flag reset below happens on every
            // new helper.
            initBilling()
        }

        fun initBilling() {
            mSkuList.add(skuname)
            setupBillingClient()
            applyUpgrades()
        }

        private fun setupBillingClient() {
            mBillingClient = BillingClient.newBuilder(context!!)
                .enablePendingPurchases()
                .setListener(this)
                .build()
            mBillingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode ==BillingClient.BillingResponseCode.OK) {
                        getAvailableProducts()
                        // The flag is cleared before the asynchronous query so that a lapsed
                        // subscription, which is missing from the owned list, ends up false. Until
                        // the query returns, the flag reads false even for an active subscriber.
                        prefs.isPurchased =false
                        queryPurchaseList()

                    }
                }

                override fun onBillingServiceDisconnected() {
                Log.e("Znotes","onBillingServiceDisconnected")
                }
            })
        }
    fun queryPurchaseList(){
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS){
            bResult, list -> checkPurchase(bResult, list)
        }
    }

    /**
     * Only acknowledged purchases that list skuname count. Example: an owned list [acknowledged
     * {skuname}] gives true, while an unacknowledged one or an empty list leaves false. The
     * BillingResult is ignored, so a failed query also leaves the flag false.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase?>){
        prefs.isPurchased =false
        if (!list.isNullOrEmpty()){
        for (purchase: Purchase? in list){
            if (purchase !=null){
            if (purchase.isAcknowledged){
                purchase.skus.forEach {
                    Log.e("Znotes",it)

                    if (it ==skuname){
                        Log.e("Znotes"," Product is found and subscribed")
                        prefs.isPurchased =true
                    }
                }
            }
          }
        }
            prefs.isPurchased
        }

    }
    /**
     * Acknowledges a PURCHASED subscription for skuname that is still unacknowledged and flags it
     * at once; already acknowledged ones are left to checkPurchase.
     */
    fun acknowledgeUnacknowledgedPurchases() {
      mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS){
            bResult, list ->
        if (!list.isNullOrEmpty()) {
            for (purchase: Purchase? in list) {
                if (purchase?.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    purchase.skus.forEach {
                        Log.e("Znotes",it)
                        if (it ==skuname){
                            Log.e("Znotes"," Product purchasequery is purchased")
                            if (!purchase.isAcknowledged) {
                                Log.e("Znotes"," Product purchasequery is purchased but not acknowledged")
                                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                                applyPurchase(purchase)
                            }
                        }
                    }

                }
            }
        }
    }
    }

        private fun getAvailableProducts() {
            // No details are requested while the client is disconnected.
            if (mBillingClient!!.isReady()) {
                val params = SkuDetailsParams.newBuilder()
                    .setSkusList(mSkuList)
                    .setType(BillingClient.SkuType.SUBS)
                    .build()
                mBillingClient!!.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->

                    if (billingResult.responseCode==BillingClient.BillingResponseCode.OK) {
                        // The new list replaces any earlier details; the checks that follow only
                        // log.
                        this.mSkuDetailsList = skuDetailsList!!
                        if (skuDetailsList!= null) {
                            if (!skuDetailsList.isEmpty()) {
                                Log.e("Znotes"," SKU Detailist is not emptry")
                            }
                        }

                    }
                }

            }


        }

        /**
         * Non-OK results, including a user cancel, and a null list show the subscription problem
         * toast.
         */
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase?>?) {
            if (billingResult.responseCode ==BillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase: Purchase? in purchases) {
                    if (purchase != null) {
                        handlePurchase(purchase)
                    }
                }
            } else {
                Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toasty.LENGTH_LONG).show()
            }

        }

        private fun handlePurchase(purchase: Purchase) {
            Log.e("Znotes"," Handle purchase called")
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // An unacknowledged new subscription is acknowledged here because Google Play
                // refunds purchases left unacknowledged for three days. The flag is set right away
                // rather than after the acknowledgement response.
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                }
                applyPurchase(purchase)
            }
        }

        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
            if (billingResult.responseCode ==BillingClient.BillingResponseCode.OK) {
                Toasty.error(context!!, res.getString(R.string.sub_purchase_success), Toasty.LENGTH_LONG).show()
            }
        }

        /**
         * Sets isPurchased only when the purchase lists skuname and never clears it.
         */
        private fun applyPurchase(purchase: Purchase) {
            purchase.skus.forEach{
                Log.e("Znotes",it)
                if (it ==skuname){
                    prefs.isPurchased=true
                }
            }
            prefs.isPurchased
        }
        fun queryPurchases() {
            // check to see if any purchases were perhaps processed while app was closed or in background
            acknowledgeUnacknowledgedPurchases()
        }

        fun endConnection() {
            if (mBillingClient != null) {
                mBillingClient!!.endConnection()
            }
        }

    /**
     * Launches the subscription flow for sku if its details were loaded; otherwise it only logs.
     * The outcome arrives in onPurchasesUpdated.
     */
    fun purchaseProduct(sku: String) {
            if (!mSkuDetailsList.isNullOrEmpty()) {
                for (skuDetails in mSkuDetailsList) {
                    Log.e("Znotes"," SKUDetailsList size is "+ mSkuDetailsList.size)
                    if (sku.equals(skuDetails.sku)) {
                        Log.e("Znotes"," SKU found")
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
