/*
 * Offers three subscription periods (monthly, three months, yearly), one button each, plus a
 * button that opens an external page for managing subscriptions. The activity is its own PriceInfo
 * and passes itself to BillingHelperSubscriptionSubsPrefMultiSKUSAlt; theProductsList writes each
 * product's first pricing phase into the matching button label. The helper is created in onCreate
 * and created again in every onResume, and the home button and back press end the connection of
 * whichever helper the field holds last. checkPurchase derives Prefs.isPurchased from the
 * subscription and one-time flags, and every purchase button reads that flag before starting a
 * purchase.
 */
package com.syritec.notesmily.premiumversion

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.syritec.notesmily.R
import com.syritec.notesmily.billing.BillingHelperSubscriptionSubsPrefMultiSKUSAlt
import com.syritec.notesmily.billing.PriceInfo
import com.syritec.notesmily.databinding.ActivityPremiumSubscriptionMultiNeuBinding
import com.syritec.notesmily.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

class SubscriptionActivityMulti : AppCompatActivity(), PriceInfo {

    companion object {
    }

    /**
     * Nullable and checked before each use; onResume replaces it with a new instance each time.
     */
    private var billingHelperSubscriptionSubsPrefMultiSKUS: BillingHelperSubscriptionSubsPrefMultiSKUSAlt? =
        null
    private lateinit var mContext: Context
    private var preferences: SharedPreferences? = null

    // the view binding for this activity
    private lateinit var binding: ActivityPremiumSubscriptionMultiNeuBinding
    private lateinit var prefs: Prefs
    private var menu: Menu? = null

    // for the price info
    private lateinit var priceInfo: PriceInfo;

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPremiumSubscriptionMultiNeuBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        mContext = this
        prefs = Prefs(mContext)
        priceInfo = this
        billingHelperSubscriptionSubsPrefMultiSKUS =
            BillingHelperSubscriptionSubsPrefMultiSKUSAlt(mContext, this, priceInfo)
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        // setSupportActionBar just above installs the toolbar, so supportActionBar is non-null and
        // the !! holds here.
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        // This is for subscriptions Management
        binding.managesubsbutton.setOnClickListener(View.OnClickListener {
            // ACTION_VIEW with a web URI lets the system choose which app opens the page.
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse("https://play.google.com/store/account/subscriptions")
            startActivity(i)
        })

        // This is for monthly
        binding.premiumbuttonmonthly.setOnClickListener {
            // All three purchase handlers share this shape and differ only in the product id
            // string passed to purchaseProduct.
            if (!prefs.isPurchased) {
                if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
                    val skuWhichProductType =
                        resources.getString(R.string.product_id_subscribe_monthly)
                    billingHelperSubscriptionSubsPrefMultiSKUS!!.purchaseProduct(
                        skuWhichProductType
                    )
                }
            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // This is for threemonths
        binding.premiumbuttonthreemonths.setOnClickListener {
            // Same checks as the monthly button, using the three-month product id.
            if (!prefs.isPurchased) {
                if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
                    val skuWhichProductType =
                        resources.getString(R.string.product_id_subscribe_threemonth)
                    billingHelperSubscriptionSubsPrefMultiSKUS!!.purchaseProduct(
                        skuWhichProductType
                    )
                }
            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }

        // This is for yearly button
        binding.premiumbuttonyearly.setOnClickListener {
            // Same checks as the monthly button, using the yearly product id.
            if (!prefs.isPurchased) {
                if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
                    val skuWhichProductType =
                        resources.getString(R.string.product_id_subscribe_yearly)
                    billingHelperSubscriptionSubsPrefMultiSKUS!!.purchaseProduct(
                        skuWhichProductType
                    )
                }
            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

    }

    override fun ThePurchaseInfo(sku: String?, price: String?) {
        // Only logs; the button labels are set from theProductsList instead.
        Log.e("Znotes", " The PurchaseInfo is called ")
    }

    override fun theProductsList(skulist: MutableList<ProductDetails>?) {
        // This check and the next test the same condition; only the second one guards the loop.
        if (skulist == null || skulist.isEmpty()) {
            Log.e("Znotes", " theSKUList is empty or null")
        }
        if (skulist == null || skulist.isEmpty()) {
            Log.e("Znotes", " SKU Detailist is emptry")
        } else {
            Log.e("Znotes", " theSKUList is not null and size is " + skulist.size)
            for (s in skulist.indices) {
                Log.e("Znotes", " S is " + s)
                // Only the first offer and its first pricing phase are read; if
                // subscriptionOfferDetails or pricingPhases is null, the safe calls give a null
                // price, which is appended as "null".
                var formattedPrice =
                    skulist[s].subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(
                        0
                    )?.formattedPrice
                val productId = skulist[s].productId
                Log.e("Znotes", "When SKU called  and SKU is " + skulist[s].productId)
                // The productId is compared with the three product id resources in turn; an id
                // matching none of them leaves every label unchanged. For example, a yearly
                // product priced "19.99" sets the yearly button to the yearly label, a space, and
                // "19.99".
                when (productId) {
                    resources.getString(R.string.product_id_subscribe_monthly) -> {
                        Log.e("Znotes", " The price monthly is $formattedPrice")
                        binding.premiumbuttonmonthly.text = resources.getString(R.string.subscription_multi_monthly) + " " + formattedPrice
                    }
                    resources.getString(R.string.product_id_subscribe_threemonth) -> {
                        Log.e("Znotes", " The price threemonth is $formattedPrice")
                        binding.premiumbuttonthreemonths.text = resources.getString(R.string.subscription_multi_threemonth) + " " + formattedPrice                    }
                    resources.getString(R.string.product_id_subscribe_yearly) -> {
                        Log.e("Znotes", " The price yearly is $formattedPrice")
                        binding.premiumbuttonyearly.text = resources.getString(R.string.subscription_multi_yearly) + " " + formattedPrice                    }
                }

            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Each resume creates a new helper with the same arguments, so the field always holds the
        // newest one, which the home button and back press later end.
        billingHelperSubscriptionSubsPrefMultiSKUS =
            BillingHelperSubscriptionSubsPrefMultiSKUSAlt(mContext, this, priceInfo)
        // Refreshes isPurchased so the button handlers see purchases made before returning to the
        // activity.
        checkPurchase()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_premium_subs, menu)
        this.menu = menu
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId
        // The toolbar's up arrow: the flag is refreshed and the helper's connection ended before
        // the activity finishes.
        if (id == android.R.id.home) {
            Log.e("Znotes", " home button called")
            checkPurchase()
            if (billingHelperSubscriptionSubsPrefMultiSKUS != null) billingHelperSubscriptionSubsPrefMultiSKUS!!.endConnection()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // super.onBackPressed finishes the activity, but the rest of this method still runs
        // afterwards.
        super.onBackPressed()
        checkPurchase()
        Log.e("Znotes", " OnBackPressed called")
        if (billingHelperSubscriptionSubsPrefMultiSKUS != null) billingHelperSubscriptionSubsPrefMultiSKUS!!.endConnection()
    }

    /**
     * isPurchased becomes true when either stored flag is set, for example subscriptionPurchase
     * false and oneTimePurchase true; it is false only when both are false.
     */
    fun checkPurchase() {
        if (prefs.subscriptionPurchase || prefs.oneTimePurchase) {
            prefs.isPurchased = true
        } else {
            prefs.isPurchased = false
        }
    }

    /**
     * Left empty because prices arrive through theProductsList.
     */
    override fun theSKUList(skulist: List<SkuDetails>?) {

    }

}
