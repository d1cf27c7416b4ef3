/*
 * Wraps a Google Play BillingClient for one list of product IDs. Construction reads Prefs,
 * Resources and a ConsumeInfo callback from the context, builds the product query list, and
 * connects right away. Once connected, it queries product details and existing in-app purchases.
 * Details are stored for purchaseProduct and forwarded to ConsumeInfo.theProductsList.
 * purchaseProduct re-queries a single ID and launches the billing flow on the activity. Purchases
 * reported through onPurchasesUpdated are consumed, and a successful consume is reported through
 * getSuccess(true). The isconsumable flag decides whether owned purchases update the stored
 * one-time purchase flag and get acknowledged, or get consumed instead.
 */
package com.syritec.notesmily.billing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.widget.Toast

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.syritec.notesmily.R
import com.syritec.notesmily.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

/**
 * mContext must be non-null and must implement ConsumeInfo. Otherwise init fails, through the !!
 * or the cast, before any billing work starts.
 */
class ConsumablePurchaseHelper( mContext: Context?, activity: Activity,  skulist: List<String>, consumable: Boolean
) : PurchasesUpdatedListener,
    AcknowledgePurchaseResponseListener, ProductDetailsResponseListener {
    /**
     * Stays null until setupBillingClient runs. Some callers guard with ?. or a null check, while
     * getAvailableProducts and purchaseProduct use !!.
     */
    private var mBillingClient: BillingClient? = null
    private var mLastPurchaseClickTime: Long = 0
    private var context: Context? = mContext
    private var theactivity: Activity = activity
    private val prefs: Prefs
    /**
     * This initializer runs before init, which then replaces the value with the constructor list
     * before initBilling reads it.
     */
    private var mSkuList: List<String> = mutableListOf()
    private var isconsumable = consumable
    private val res: Resources
    /**
     * Entries are only ever appended, so calling initBilling a second time duplicates every
     * product in the details query.
     */
    private val skuListConsumable: MutableList<QueryProductDetailsParams.Product> = ArrayList()
    /**
     * The IDs that purchases are matched against in checkPurchase,
     * acknowledgeUnacknowledgedPurchases and applyPurchase.
     */
    private val consumableProductsList = ArrayList<String>()
    /**
     * Holds the last OK details response. purchaseProduct does nothing until this is non-empty, so
     * a purchase cannot start before the first details query succeeds.
     */
    private var productsDetailsList: List<ProductDetails> = ArrayList()


    /**
     * The context cast to ConsumeInfo. It receives the product details list and consume success.
     */
    private val gettheConsumeInfo: ConsumeInfo

    /**
     * Copies the IDs into both lists, then connects. For example, with ["a","b"] each list ends up
     * with two entries before setupBillingClient runs.
     */
    fun initBilling() {
        for (i in mSkuList.indices) {
            consumableProductsList.add(mSkuList.get(i))
        }
        for (i in consumableProductsList.indices) {
            skuListConsumable.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(consumableProductsList[i])
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }
        setupBillingClient()
        applyUpgrades()
    }


    /**
     * Only affects callbacks that run after it is set, because every branch reads isconsumable at
     * callback time.
     */
    var setConsumable: Boolean
        get() = isconsumable
        set(theconsumable) {
            isconsumable = theconsumable
        }

    /**
     * Start a connection with the BillingClient. Once the connection is completed, query for purchases
     * and product details
     */
    private fun setupBillingClient() {

        mBillingClient = BillingClient.newBuilder(context!!).enablePendingPurchases()
            .setListener(this).build()
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Both queries run only on OK. A failed setup or a later disconnect is just
                // logged, with no retry.
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    // Ready to check for purchases right away.
                    getAvailableProducts()
                    // Both calls are asynchronous, so details and purchases can arrive in either
                    // order.
                    queryPurchaseList()

                }
            }

            override fun onBillingServiceDisconnected() {
                Log.e("Znotes", "onBillingServiceDisconnected")
            }
        })
    }

    // Check for a previous purchase and update the stored one-time purchase flag
    fun queryPurchaseList() {
        mBillingClient?.let {

            // Results go to checkPurchase; the BillingResult is passed along but never inspected
            // there.
            it.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP).build(),
                PurchasesResponseListener { billingResult, list ->
                    checkPurchase(billingResult, list)
                }
            )
        }
    }

    /**
     * For non-consumables, the stored flag is reset to false first and set back to true only if an
     * acknowledged purchase matches. The reset happens even when the list is empty, so it then
     * stays false.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
        if (!isconsumable) {
            prefs.setOneTimePurchase(false)
        }
        if (list.isNotEmpty()) {
            for (purchase in list) {
                if (purchase.isAcknowledged) {
                    // Only the purchase's first product ID is compared.
                    val skus = purchase.products[0]
                    val size = consumableProductsList.size
                    val list = consumableProductsList
                    var i = 0
                    while (i < size) { //Verify that the purchased product is a managed product
                        // This is a substring test on the stored ID. A stored "pro_upgrade"
                        // matches a purchased "pro", and a purchase can match several stored IDs.
                        if (list[i].contains(skus)) { //Check if the managed product is already owned by the user
                            Log.e("Znotes"," Product one time purchase is found and purchased" )
                            if (!isconsumable) {
                                prefs.setOneTimePurchase(true)
                            }
                        }
                        i++
                    }
                }
            }
            if (!isconsumable) {
                prefs.getOneTimePurchase()
            }
        }
    }

    /**
     * Only PURCHASED purchases whose first product appears in a stored ID are handled.
     * Non-consumables that are not yet acknowledged are acknowledged, and consumables are
     * consumed.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        mBillingClient?.let {
            it.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP).build(),
                PurchasesResponseListener { billingResult, list ->

                    if (!list.isNullOrEmpty()) {
                        for (purchase in list) { // Verify the purchase state
                            // Pending purchases are skipped here, so they are neither acknowledged
                            // nor consumed.
                            if (purchase!!.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                val skus = purchase.products[0]
                                val size = consumableProductsList.size
                                val list = consumableProductsList
                                var i = 0
                                while (i < size) { //Verify that the purchased product is a managed product
                                    Log.e(
                                        "Znotes",
                                        " OneTimeProduct is purchased"
                                    )
                                    if (list[i]!!.contains(skus)) {
                                        if (!isconsumable) {
                                            Log.e(
                                                "Znotes",
                                                " Product onetimepurchase is purchased"
                                            )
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
                                                    acknowledgePurchaseParams, this
                                                )
                                                // Runs immediately after the acknowledge request is
                                                // sent, so the flag is set whatever
                                                // onAcknowledgePurchaseResponse later reports.
                                                applyPurchase(purchase)
                                            }
                                        } else {
                                            // Runs once per matching stored ID, so one purchase
                                            // that matches two IDs is consumed twice.
                                            consumePurchase(purchase)
                                        }
                                    }
                                    i++
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Receives the details query started from getAvailableProducts. An OK but empty result still
     * replaces the stored list, and it is only logged, not forwarded.
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetails: List<ProductDetails>
    ) {
        if (billingResult.responseCode == BillingResponseCode.OK) {

            productsDetailsList = productDetails
            if (productDetails.isNotEmpty()) {
                gettheConsumeInfo.theProductsList(productDetails)
            } else {
                Log.e(
                    "Znotes",
                    " theOneTimeSKUList is empty or null"
                )
            }
        }
    }
    private fun getAvailableProducts() {
        // Skips silently when not connected. It is normally called from the setup callback, after
        // an OK setup.
        if (mBillingClient!!.isReady) {
            val params: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(skuListConsumable)
                .build()
            mBillingClient!!.queryProductDetailsAsync(params, this)
        }
    }


    /**
     * Callback for all purchase events
     */
    @SuppressLint("WrongConstant")
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.e("Znotes", "on purchase updated called ConsumablePurchaseHelper")
        // A purchase update with OK and a null list fails this check and falls through to the
        // toast branch.
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.e("Znotes", "Error onPurchasesUpdated = Item already owned")
        } else if (billingResult.responseCode == BillingResponseCode.ERROR) {
            Log.e(
                "Znotes",
                "Error onPurchasesUpdated = Error 6 Fatal error during the API action"
            )
        } else {
            // Every other code, such as a user cancel, shows the purchase-problem message to the
            // user.
            Toasty.error(
                context!!, res.getString(
                    R.string.inapp_purchase_problem
                ), Toast.LENGTH_LONG
            ).show()
        }

    }

    /**
     * Consumes every updated purchase, whatever isconsumable or the purchase state is.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Znotes", " Handle purchase called")
        consumePurchase(purchase)
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // Shows the success message only on OK; other results stay silent.
        if (billingResult.responseCode == BillingResponseCode.OK) {
            Toasty.error(
                context!!, res.getString(
                    R.string.inapp_purchase_success
                ), Toast.LENGTH_LONG
            ).show()
        }
    }

    @SuppressLint("WrongConstant")
    private fun applyPurchase(purchase: Purchase) {
        // Uses the same first-product substring match as checkPurchase. It only ever sets the flag
        // to true.
        val skus = purchase.products[0]
        val size = consumableProductsList.size
        val list = consumableProductsList
        for (i in 0 until size) { //Verify that the purchased product is a managed product
            if (list[i].contains(skus)) { //Check if the managed product is already owned by the user
                Log.e(
                    "Znotes",
                    "The OneTimeProduct is purchased and setting purchase to true "
                )
                prefs.setOneTimePurchase(true)
            }
        }
        prefs.getOneTimePurchase()

    }

    /**
     * Like a client "Getting" their order and marking it as complete. Different from Acknowledging
     * in that it marks an item as "consumed" so it can be purchased again.
     */
    fun consumePurchase(purchase: Purchase) {
        val consumeParams: ConsumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // Does nothing if the client has not been built.
        if (mBillingClient != null) {
            mBillingClient!!.consumeAsync(consumeParams, ConsumeResponseListener { billingResult, outToken ->
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    Log.e("Znotes", "Item Consumed!!!")
                    // Only OK is reported. A failed consume triggers no callback.
                    gettheConsumeInfo.getSuccess(true)
                }
            })
        }
    }



    fun queryPurchases() {
        // Only delegates, so it has the same acknowledge-or-consume behaviour.
        acknowledgeUnacknowledgedPurchases()
    }




    fun endConnection() {
        // The client is not cleared afterwards, so later calls still go to the ended client.
        if (mBillingClient != null) mBillingClient!!.endConnection()
    }


    /**
     * Needs at least one stored details entry. It then re-queries this single ID as an in-app
     * product and launches the flow with the first result.
     */
    fun purchaseProduct(sku: String) {
        if (!productsDetailsList.isNullOrEmpty()) {
            val theproducttype: String = BillingClient.ProductType.INAPP
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(theproducttype)
                    .build()
            )
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

            mBillingClient!!.queryProductDetailsAsync(params) { billingResult,
                                                                productDetailsList ->

                // Nothing to launch when the product could not be found
                if (productDetailsList.isEmpty()) {
                    // An empty result ends the attempt without telling the user; the billingResult
                    // code is not checked.
                    return@queryProductDetailsAsync
                }
                val offerToken = productDetailsList[0]?.subscriptionOfferDetails?.get(0)?.offerToken
                val products = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetailsList[0])
                        .build()
                )
                val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(products)
               // The outcome arrives in onPurchasesUpdated, which consumes it.
               mBillingClient!!.launchBillingFlow(theactivity, billingFlowParamsBuilder.build())

            }


        }
    }

    private fun applyUpgrades() {

    }


    /**
     * Property initializers above run first. Then prefs, res and the callback are assigned here
     * before initBilling, because the billing callbacks it starts use all of them.
     */
    init {
        prefs = Prefs(context!!)
        mSkuList = skulist
        res = context!!.resources
        gettheConsumeInfo = context as ConsumeInfo
        initBilling()
    }
}
