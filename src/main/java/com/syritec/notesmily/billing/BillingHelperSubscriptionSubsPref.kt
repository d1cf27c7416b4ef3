/*
 * Wraps a Google Play BillingClient for one subscription product. It keeps a subscribed flag in
 * Prefs and reports that product's price through PriceInfo. Construction stores the sku and builds
 * the client, then starts the connection. Once setup succeeds, it fetches sku details, which are
 * cached for purchaseProduct, and existing subscription purchases. Purchases from
 * onPurchasesUpdated or from the queries are acknowledged when needed and then applied to the
 * flag. purchaseProduct can only launch a flow after the details query has filled the cache.
 */
package com.syritec.notesmily.billing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.widget.Toast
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
import java.util.ArrayList

/**
 * mContext must be non-null, because init creates Prefs with a non-null assertion. sku is the
 * single product name whose purchases set the subscribed flag.
 */
class BillingHelperSubscriptionSubsPref(
    private val mContext: Context?, activity: Activity, sku: String,
    priceIno: PriceInfo
) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    private var mLastPurchaseClickTime: Long = 0
    private var theactivity: Activity? = null
    /**
     * Holds the product names sent to the details query. initBilling appends skuname on every
     * call, so calling it again adds a duplicate entry and builds another client.
     */
    private val mSkuList = ArrayList<String>()
    private var context: Context? = null

    private val prefs: Prefs
    private var skuname: String
    private var mBillingClient: BillingClient? = null
    private var res: Resources? = null
    private var getthePriceInfo: PriceInfo

    /**
     * Cache of details from the last successful query. It stays empty until setup finishes and the
     * query returns OK.
     */
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()

    init {
        this.context = mContext
        this.theactivity = activity
        this.prefs = context?.let { Prefs(it) }!!
        this.skuname = sku
        this.res = context?.getResources()
        this.getthePriceInfo = priceIno
        // Runs last so that skuname, prefs and res are set before the connection callbacks can use
        // them.
        initBilling()
    }

    fun initBilling() {
        mSkuList.add(skuname)
        setupBillingClient()
        applyUpgrades()
    }


    /**
     * The listener is this object, so completed purchase flows arrive in onPurchasesUpdated.
     * enablePendingPurchases lets pending purchases reach handlePurchase instead of being rejected
     * by the library.
     */
    private fun setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(context!!)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        if (mBillingClient != null) {
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Any response other than OK leaves both the details cache and the flag
                    // untouched. Nothing retries the setup.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        getAvailableProducts()
                        queryPurchaseList()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // A disconnect is only logged and no reconnection is attempted, so later calls
                    // use the client in whatever state it is in.
                    Log.e("Znotes", "onBillingServiceDisconnected")
                }
            })
        }
    }

    fun queryPurchaseList() {
        if (mBillingClient != null) {
            // bresult is passed on but checkPurchase never inspects it, so the list is processed
            // whatever the response code is.
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS) { bresult, list ->
                checkPurchase(
                    bresult,
                    list
                )
            }
        }
    }

    /**
     * Recomputes the flag from scratch: it is first cleared, then set again by any acknowledged
     * purchase, or any purchased one still awaiting acknowledgement, whose skus include skuname.
     * For example, with one PURCHASED, unacknowledged purchase for skuname, the flag goes false,
     * the first branch is skipped, and the second sends the acknowledgement and sets the flag to
     * true. With an empty list the flag stays false.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
        prefs.subscriptionPurchase = false

        if (list.isNotEmpty()) {
            for (purchase in list) {
                // Acknowledged purchases of this subscription mark it as subscribed
                if (purchase.isAcknowledged) {
                    for (s in purchase.skus) {
                        Log.e("Znotes", s)
                        if (s.equals(skuname)) {
                            Log.e("Znotes", " Product is subscribed")
                            prefs.subscriptionPurchase = true
                        }
                    }
                }
                // Purchased but not yet acknowledged: acknowledge and apply it
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    for (s in purchase.skus) {
                        Log.e("Znotes", s)
                        if (s.equals(skuname)) {
                            Log.e("Znotes", " Product purchasequery is purchased")
                            if (!purchase.isAcknowledged) {
                                Log.e("Znotes", " Product purchasequery is purchased but not acknowledged")

                                var acknowledgePurchaseParams: AcknowledgePurchaseParams? = null
                                acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build()
                                // The flag is applied right away, without waiting for
                                // onAcknowledgePurchaseResponse.
                                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                                applyPurchase(purchase)

                            }
                        }
                    }
                }
            }
            prefs.subscriptionPurchase
        }
    }

    /**
     * Unlike checkPurchase, this never clears the flag and only acts on purchased, unacknowledged
     * purchases for skuname. Because of that, it cannot turn off a subscription that has lapsed.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, purchases ->
                if (purchases.isEmpty()) return@queryPurchasesAsync  // Nothing to do

                for (purchase in purchases) {
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                        continue  // The purchase is pending or in a state other than purchased
                    }

                    for (s in purchase.skus) {
                        Log.e("Znotes", s)
                        if (s.equals(skuname)) {
                            Log.e("Znotes", " Product purchasequery is purchased")
                            if (!purchase.isAcknowledged) {
                                Log.e("Znotes", " Product purchasequery is purchased but not acknowledged")

                                var acknowledgePurchaseParams: AcknowledgePurchaseParams? = null
                                acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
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

    private fun getAvailableProducts() {
        // Details are requested only when the client is connected, which is true when this is
        // called from the setup callback.
        if (mBillingClient?.isReady()!!) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(mSkuList)
                .setType(BillingClient.SkuType.SUBS)
                .build()

            mBillingClient!!.querySkuDetailsAsync(params)
            { billingResult, skuDetailsList ->

                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The cache is replaced before the emptiness check, so an OK result with an
                    // empty list clears the previous entries.
                    this.mSkuDetailsList = skuDetailsList!!
                    if (!skuDetailsList.isNullOrEmpty()) {
                        for (skuDetails in skuDetailsList) {
                            val sku = skuDetails.sku
                            val price = skuDetails.price
                            // The price is matched against the product_id_subscribe resource, not
                            // against skuname, so it is reported only when the two are the same.
                            if (res!!.getString(R.string.product_id_subscribe).equals(sku)) {
                                Log.e("Znotes", " The price is " + price)
                                // Errors thrown by the PriceInfo callback are printed here so they
                                // do not escape the billing callback.
                                try {
                                    getthePriceInfo.ThePurchaseInfo(sku, price)
                                } catch (g: Exception) {
                                    g.printStackTrace()
                                }
                            }
                        }
                        Log.e("Znotes", " SKU Detailist is not emptry")
                    }
                }
            }
        }


    }


    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        Log.e("Znotes", " onPurchasesUpdated Called")
        // Every non-OK result, including a user cancelling the flow, and a null list with OK,
        // shows the error toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
            // Handling errors here, by giving users feedback.
        } else {

            Toasty.error(context!!, res!!.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG)
                .show();

        }
    }

    /**
     * A purchased item is acknowledged if needed and applied whatever the acknowledgement result.
     * A pending one is only logged and leaves the flag unchanged until a later query or update.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Znotes", " Handle purchase called")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e("Znotes", " The subscription purchased ")
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)


            }
            applyPurchase(purchase)
        }
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.e("Znotes", " The subscription is pending / purchase not compleated")

        }
    }

    /**
     * Only a successful acknowledgement gives feedback, using the success string. Failures are
     * silent.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context!!, res!!.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Only ever sets the flag to true, when the purchase's skus include skuname. Clearing it
     * happens only in checkPurchase.
     */
    private fun applyPurchase(purchase: Purchase) {
        for (s in purchase.skus) {
            Log.e("Znotes", s)
            if (s.equals(skuname)) {
                prefs.subscriptionPurchase = true

            }
        }
        prefs.subscriptionPurchase
    }


    private fun applyUpgrades() {
    }

    /**
     * Runs the acknowledgement pass over existing subscription purchases. Its results arrive later
     * through the async callback.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()

    }

    /**
     * After this, the client has to be rebuilt through setupBillingClient before any further
     * billing call.
     */
    fun endConnection() {
        if (mBillingClient != null)
            mBillingClient?.endConnection()
    }

    /**
     * Looks up sku in the cached details and launches the flow from theactivity for the first
     * match. If there is no match, nothing happens. The outcome of the flow comes back through
     * onPurchasesUpdated.
     */
    fun purchaseProduct(sku: String) {

        if (mSkuDetailsList.isNotEmpty()) {


            for (skuDetails in mSkuDetailsList) {

                Log.e("Znotes", " SKUDetailsList size is " + mSkuDetailsList.size)
                if (sku.equals(skuDetails.sku)) {
                    Log.e("Znotes", " SKU found")

                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build()
                    // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().

                    mBillingClient!!.launchBillingFlow(theactivity!!, flowParams)


                    break
                }

            }
        } else {

            Log.e("Znotes", " Purchasebutton skudetails is empty")

        }
    }


}
