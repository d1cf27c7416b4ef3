/*
 * Sells and tracks three subscription products through the Play Billing client and keeps the
 * result in a stored subscription flag. Construction loads the three product ids from string
 * resources and starts a billing connection. When setup succeeds, the code asks for product
 * details and checks the user's existing subscriptions. Details arrive in onSkuDetailsResponse,
 * which stores them for purchaseProduct and hands them to the PriceInfo object. Purchase results
 * arrive in onPurchasesUpdated; these and the startup check both acknowledge purchases that are
 * not yet acknowledged and set the stored flag.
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
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.syritec.notesmily.R
import com.syritec.notesmily.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

/**
 * Registers itself as the listener for purchase updates, acknowledgements and product-detail
 * results, so the billing client calls back into this one object.
 */
class BillingHelperSubscriptionSubsPrefMultiSKUSAlt(mContext: Context?, private var theactivity: Activity, priceIno: PriceInfo): PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, SkuDetailsResponseListener{

    /**
     * Holds the product ids in the order monthly, three-month, yearly; the checks below compare
     * only indices 0 to 2.
     */
    private val mSkuList: MutableList<String> = ArrayList()
    /**
     * Starts empty and is replaced only by a successful detail query, so purchaseProduct does
     * nothing until that query has returned.
     */
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()
    private var mLastPurchaseClickTime: Long = 0
    private val mContext:Context?
    private var context: Context?
    private val prefs:Prefs
    private var res :Resources
    private var getthePriceInfo: PriceInfo
    /**
     * Stays null until setupBillingClient runs, so later calls go through ?. or !! on it.
     */
    private var mBillingClient: BillingClient? = null

    init{
        this.context = mContext
        this.mContext = mContext
        // Uses context!!, so a null mContext throws here and the object is never built.
        this.prefs = Prefs(context!!)
        this.res = context!!.resources
        getthePriceInfo = priceIno
        initBilling()
    }

    /**
     * Fills the id list before connecting, because the setup callback queries details for exactly
     * these ids.
     */
    fun initBilling() {

        mSkuList.add(res.getString(R.string.product_id_subscribe_monthly))
        mSkuList.add(res.getString(R.string.product_id_subscribe_threemonth))
        mSkuList.add(res.getString(R.string.product_id_subscribe_yearly))
        setupBillingClient()

        applyUpgrades()

    }

    private fun setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(context!!)
                .enablePendingPurchases()
                .setListener(this)
                .build()

        // Both follow-up queries run only inside this callback with an OK code, so no query starts
        // before the connection is ready.
        mBillingClient?.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    getAvailableProducts()
                    queryPurchaseList()
                }
            }

            // Only logs a lost connection; the state of the client is left as it is.
            override fun onBillingServiceDisconnected() {
                Log.e("Znotes", "onBillingServiceDisconnected")
            }

        })
    }

    fun queryPurchaseList(){
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS) {
            billingResult ,list ->
            checkPurchase(billingResult,list)
        }
    }

    /**
     * Rebuilds the flag from scratch. It is cleared first, so an empty list, or a list with no
     * matching product, leaves the subscription off.
     */
    fun checkPurchase(bresult : BillingResult, list: List<Purchase>){

        var theproductList :MutableList<String>
        prefs.subscriptionPurchase= false

        if ( !list.isEmpty()){
            for(purchase in list){

                // An already acknowledged purchase that carries any of the three ids turns the
                // flag on right away.
                if (purchase.isAcknowledged){
                    //check if it is our subscription id
                    theproductList = purchase.skus
                    for(prodct :String in theproductList){
                        Log.e("Znotes",prodct)

                        if (prodct == mSkuList[0] || prodct == mSkuList[1] || prodct == mSkuList[2]){
                            Log.e("Znotes"," Product is subscribed and setting purchase to true ")
                            prefs.subscriptionPurchase= true
                        }
                    }
                }

                // A purchased but unacknowledged matching item is acknowledged and then applied,
                // so the flag is set without waiting for the acknowledgement reply.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // Acknowledge the purchase if it hasn't already been acknowledged.
                    theproductList = purchase.skus
                    for(prodct :String in theproductList){
                        Log.e("Znotes",prodct)

                        if (prodct == mSkuList[0] || prodct == mSkuList[1] || prodct == mSkuList[2]){
                            Log.e("Znotes"," Product purchasequery is purchased")
                            if (!purchase.isAcknowledged){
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
            var canAdverts = prefs.subscriptionPurchase
        }

    }

    /**
     * Runs the same subscription query as queryPurchaseList but only acknowledges and applies. It
     * never clears the flag, so an empty result leaves the stored value unchanged.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS, PurchasesResponseListener
        { billingResult, purchasesList ->
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchasesList.isEmpty()) {
                for (purchase in purchasesList) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        val theproductList = purchase.skus
                        for(prodct :String in theproductList){
                            Log.e("Znotes",prodct)

                            if (prodct == mSkuList[0] || prodct == mSkuList[1] || prodct == mSkuList[2]){
                                Log.e("Znotes"," Product purchasequery is purchased")
                                if (!purchase.isAcknowledged){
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
        })
    }

    /**
     * The details list is kept and passed on only when the response code is OK. Any other code
     * leaves the earlier list in place.
     */
    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetails: MutableList<SkuDetails>?) {
        Log.e("Znotes","SKU Details Response called ")
        when {
            billingResult.responseCode == BillingClient.BillingResponseCode.OK -> {
                mSkuDetailsList = skuDetails!!
                getthePriceInfo.theSKUList(skuDetails)
            }
        }
    }

    private fun getAvailableProducts() {

        // Skips the query when the client is not connected. The !! throws if setupBillingClient
        // has not yet created the client.
        if (mBillingClient!!.isReady){
            val params = SkuDetailsParams.newBuilder()
                    .setType(BillingClient.SkuType.SUBS).setSkusList(mSkuList).build()
            mBillingClient!!.querySkuDetailsAsync(params, this)
        }
    }

    /**
     * Handles each purchase only on OK with a non-null list. Any other code, including a user
     * cancel, shows the problem toast.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.e("Znotes"," onPurchasesUpdated Called")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else
            Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG).show()
    }

    /**
     * Purchased items are applied whether or not they were already acknowledged. Pending items are
     * only logged, so they never set the flag.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Znotes"," Handle purchase called")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e("Znotes"," The subscription purchased ")
            // Acknowledges once per purchase token. The reply comes back to
            // onAcknowledgePurchaseResponse.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
            }
            applyPurchase(purchase)
        }
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.e("Znotes"," The subscription is pending / purchase not compleated")
        }
    }

    /**
     * Shows the success message only when the acknowledgement returns OK. Other codes show
     * nothing.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            Toasty.error(context!!, res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG).show()

    }

    /**
     * Turns the flag on if any id in the purchase matches one of the three products. It never
     * turns it off, so clearing is left to checkPurchase.
     */
    private fun applyPurchase(purchase: Purchase) {
        for(s :String in purchase.skus){
            Log.e("Znotes",s)

            if (s == mSkuList[0] || s == mSkuList[1] || s == mSkuList[2]){
                prefs.subscriptionPurchase= true
            }
        }

        var canAdverts = prefs.subscriptionPurchase
    }

    private fun applyUpgrades() {
    }

    // Other public functions
    fun queryPurchases() {

        // Despite its name, this calls the acknowledge pass and does not reset the flag as
        // checkPurchase does.
        acknowledgeUnacknowledgedPurchases()

    }

    /**
     * Closes the connection when a client exists. The field keeps its reference afterwards.
     */
    fun endConnection() {
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }


    /**
     * Expects one of the three product ids. If details have not arrived yet, or the id is not
     * among them, the flow never starts.
     */
    fun purchaseProduct(sku: String) {
        if (mSkuDetailsList.isNotEmpty()){
            for (skuDetails: SkuDetails in mSkuDetailsList) {
                Log.e("Znotes"," SKUDetailsList size is "+ mSkuDetailsList.size)
                // For example, with details for monthly and yearly loaded, asking for the yearly
                // id matches on the second entry and launches the flow there.
                if (sku == skuDetails.sku) {
                    Log.e("Znotes"," SKU found")

                    val purchaseParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build()
                    mBillingClient!!.launchBillingFlow(theactivity, purchaseParams)
                    // Stops after the first match, so only one billing flow is launched per call.
                    break
                }
            }
        } else {
            Log.e("Znotes"," Purchasebutton skudetails is empty")
        }
    }
}
