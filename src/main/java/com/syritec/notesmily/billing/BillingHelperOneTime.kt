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
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.syritec.notesmily.R
import com.syritec.notesmily.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

class BillingHelperOneTime(
    private val mContext: Context?,
    activity: Activity,
    sku: String,
    consumable: Boolean,
    priceIno: PriceInfo
) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener,
    ConsumeResponseListener, ProductDetailsResponseListener {
    private var context: Context?
    private var theactivity: Activity
    private var mBillingClient: BillingClient? = null
    private val prefs: Prefs

    private var skuname: String
    private var isconsumable: Boolean
    private var mLastPurchaseClickTime: Long = 0
    private var res: Resources
    private var skuList: MutableList<QueryProductDetailsParams.Product> = ArrayList()

    private var getthePriceInfo: PriceInfo

    private  val oneTimeProductsList: MutableList<String> = ArrayList()
    private var productsDetailsList:  List<ProductDetails> = mutableListOf<ProductDetails>()


    init {
        //onetime product sku passed in consturctor is added to the list
        context = mContext
        theactivity = activity
        prefs = Prefs(context!!)
        skuname = sku
        isconsumable = consumable
        res = context!!.resources
        getthePriceInfo = priceIno

        initBilling()
    }

    fun initBilling() {
        oneTimeProductsList.add(skuname)
        //assign sku name from each product to list of productList
        for (i in 0 until oneTimeProductsList.size) {
            skuList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(oneTimeProductsList[i])
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
        }
        //start billing client setup process
        setupBillingClient()

        applyUpgrades()



    }

    private fun applyUpgrades() {

    }


    private fun setupBillingClient() {
        // A reference to BillingClient is kept as a field. All interactions with BillingClient
        // are done through this reference.
        mBillingClient = BillingClient.newBuilder(context!!)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        //start the connection. This connection starting will be asynchronous
        if (mBillingClient != null) {
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        //after connection is established get the available products
                        getAvailableProducts()  //request sku details for product list
                        //on setup completed, query existing purchases
                        queryPurchaseList()


                    }
                }

                override fun onBillingServiceDisconnected() {
                    Log.e("Znotes", "onBillingServiceDisconnected")
                }
            })
        }
    }

    fun queryPurchaseList() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            { billingResult,purchaseList->
                    checkPurchase(billingResult, purchaseList)
            }
        }
    }


    fun checkPurchase(
        bresult: BillingResult,
        list: List<Purchase>
    ) {
        if (!isconsumable) {
            //to handle one time purchases which are non consumables
            //set boolean to false assuming that current purchases is not there
            //after checking this boolean flag is set to true in same function if the corresponding one time sku is found in local  purchases
            //after loop we can use this boolean to know whether a purchase exists or not
            prefs.setOneTimePurchase(false)
        }
        if (!list.isEmpty()) {
            for (purchase in list) {
                //only acknowledged purchases grant access
                if (purchase.isAcknowledged) {
                    val soName = purchase.products[0]

                    for (i in oneTimeProductsList.indices) {
                        if (oneTimeProductsList[i].contains(soName)) {
                            Log.e("Znotes", " Product one time purchase is found and purchased")
                            if (!isconsumable) {
                                //to handle one time purchases which are non consumables
                                ///only applicable to non consumable
                                // set the boolean flag for that product as true if found
                                /// this flag will be used later for other checks
                                prefs.setOneTimePurchase(true)
                            }
                        }
                    }

                }
            }

            if (!isconsumable) {
                //after full loop get the current state of the boolean variable
                prefs.getOneTimePurchase()
            }

        }
    }

    fun acknowledgeUnacknowledgedPurchases() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            ) {billingResult, purchaseList ->

                if (!purchaseList.isEmpty()) {
                    for (purchase in purchaseList) {
                        if (purchase.purchaseState ==
                            Purchase.PurchaseState.PURCHASED
                        ) {
                            val soName = purchase.products[0]
                            for (i in oneTimeProductsList.indices) {
                                Log.e("Znotes", " OneTimeProduct is purchased")
                                if (oneTimeProductsList[i].contains(soName)) {
                                    if (!isconsumable) {
                                        Log.e("Znotes", " Product onetimepurchase is purchased")
                                        if (!purchase.isAcknowledged) {
                                            Log.e("Znotes", " Product purchaseonetime is purchased but not acknowledged")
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
                                    } else {
                                        consumePurchase(purchase)
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        //on purchase updated is the interface implementation which is responded after onbuttonclick for purchase has occured
        Log.e("Znotes", "on purchase updated called")

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {

            //if the billing response has returned a list of purchases
            for (purchase in purchases!!) {

                // Handle the purchase
                //purchase list is traversed and gets all the purchases info
                handlePurchase(purchase)

            }

        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG)
                .show()
        } else {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG)
                .show()
        }

    }


    private fun handlePurchase(purchase: Purchase) {
        Log.e("Znotes", " Handle purchase called")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!isconsumable) {
                //Non consumable case, acknowledges the purchase
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                }
                applyPurchase(purchase)
            } else {
                consumePurchase(purchase)
            }

        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            // Purchase is pending , not yet received
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context!!, res.getString(R.string.inapp_purchase_success), Toast.LENGTH_LONG)
                .show()
        }
    }


    ///grant the access based on purchase
    private fun applyPurchase(purchase: Purchase) {



        val soName = purchase.products[0]


        for (i in oneTimeProductsList.indices) {
            if (oneTimeProductsList.get(i).contains(soName)) {
                //if this is a non Consumable OnetimePurchase, then set the boolean flag as true
                Log.e("Znotes",  "The OneTimeProduct is purchased and setting purchase to true ")
                prefs.setOneTimePurchase(true)
            }
        }

        prefs.getOneTimePurchase()


    }

    fun consumePurchase(purchase: Purchase) {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        if (mBillingClient != null) {
            mBillingClient!!.consumeAsync(consumeParams, this)
        }
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.e("Znotes", " Purchase sucessfully consumed ")
        }
    }

    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()

    }
    fun endConnection() {
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }


    fun purchaseProduct(sku: String) {
        if (!productsDetailsList.isEmpty()) {
            //query the details of the selected sku and set them inside flowParams
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(sku)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()))
                    .build()

            mBillingClient!!.queryProductDetailsAsync(
                queryProductDetailsParams
            ) { billingResult, productDetailsList ->
                // process returned productDetailsList
                val offerToken = productDetailsList[0].getSubscriptionOfferDetails()?.get(0)?.offerToken
                offerToken?.let {}

                val productDetailsParamsList =
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetailsList[0])
                            .build()
                    )

                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
                productDetailsList[0].getOneTimePurchaseOfferDetails()
                // launch the billing flow
                mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams)


            }


        }
    }



    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetails: List<ProductDetails>
    )
    {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            //keep copy of the details
            productsDetailsList = productDetails
            // Process the result.
            if (productDetails != null && !productDetails.isEmpty()) {
                //loop  through the one time in app products list and get the product details
                for (i in productsDetailsList.indices) {
                    val price =productDetails[i].oneTimePurchaseOfferDetails?.formattedPrice

                    if( res.getString(R.string.product_id_purchase) == productsDetailsList[i].productId)
                    {
                        Log.e("Znotes", " The price for onetime purchase is is " + price)
                        try {

                            getthePriceInfo.ThePurchaseInfo(productsDetailsList[i].productId, price)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }




                }
            } else {

                Log.e("Znotes", " theOneTimeSKUList is empty or null")
            }
        }
    }


    private fun getAvailableProducts() {

        if (mBillingClient!!.isReady) {
            val pListBuilder = QueryProductDetailsParams.newBuilder().setProductList(skuList)
            mBillingClient!!.queryProductDetailsAsync(pListBuilder.build(), this)
        }

    }

}
