/*
 * Shows one subscription offer full screen, puts its price into a text line, and starts the
 * purchase of that single subscription product when the premium button is tapped. The activity
 * implements PriceInfo itself and passes itself to BillingHelperSubscriptionSubsPref, so a
 * reported price arrives through ThePurchaseInfo; the two product list callbacks do nothing.
 * onResume rebuilds Prefs.isPurchased from the one-time and subscription flags, and the button
 * handler reads it to refuse a second purchase.
 */
package com.syritec.notesmily.premiumversion

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.syritec.notesmily.R
import com.syritec.notesmily.billing.BillingHelperSubscriptionSubsPref
import com.syritec.notesmily.billing.PriceInfo
import com.syritec.notesmily.databinding.ActivityPremiumSubscriptionBinding
import com.syritec.notesmily.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

class SubscriptionActivity : AppCompatActivity(), PriceInfo {

    /**
     * Created in onCreate with the subscription product id and this activity as its PriceInfo.
     */
    private lateinit var billingHelperSubscriptionSubsPref : BillingHelperSubscriptionSubsPref
    private lateinit var mContext : Context

    private lateinit var prefs : Prefs
    private var preferences: SharedPreferences? = null

    // the view binding for this activity
    private lateinit var activityPremiumSubscriptionBinding : ActivityPremiumSubscriptionBinding
    private lateinit var priceInfo: PriceInfo

    companion object {
    }



    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // To make full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Window features and flags are set before setContentView below, because requesting a
        // window feature after content has been added throws.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Previous statement and the next line is for FullScreen
        val mDecorView = window.decorView

        // This is for mContext
        mContext = this
        // This is for Prefernces
        prefs = Prefs(mContext)
        priceInfo = this
        // previous statement and the next line is for FullScreen
        mDecorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        // ViewBinding
        activityPremiumSubscriptionBinding = ActivityPremiumSubscriptionBinding.inflate(layoutInflater)

        // Set the content view for this activity
        setContentView(activityPremiumSubscriptionBinding.root)
        val sku = resources.getString(R.string.product_id_subscribe)
        // Built only after the binding is inflated, so a price callback that writes to the binding
        // finds it initialized.
        billingHelperSubscriptionSubsPref = BillingHelperSubscriptionSubsPref(mContext, this, sku, priceInfo)


        // This is for premiumbutton
        activityPremiumSubscriptionBinding.premiumbutton.setOnClickListener {

            // isPurchased holds the value computed in the last onResume; when it is true, a toast
            // is shown and no purchase starts.
            if (!prefs.isPurchased) {
                val skuid = resources.getString(R.string.product_id_subscribe)
                billingHelperSubscriptionSubsPref.purchaseProduct(skuid)
            } else {
                Toasty.info(mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG)
                    .show()
            }
        }

    }

    // This is for ThePurchase

    override fun ThePurchaseInfo(sku: String?, price: String?) {
        // A price of "9.99" gives the title text, a space, "9.99", two spaces, then the second
        // info text and the yearly text with no space between them; a null price is appended as
        // the text "null".
        activityPremiumSubscriptionBinding.priceinfo.text = resources.getString(R.string.title_the_price_is) + " " + price + "  " +
                resources.getString(R.string.title_the_price_is_info_two) + resources.getString(R.string.info_subscription_yearly)
    }



    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the purchase flow refreshes the flag; either
        // stored flag is enough, and with both false it is reset to false.
        if (prefs.oneTimePurchase || prefs.subscriptionPurchase) {
            prefs.isPurchased = true
        }else{
            prefs.isPurchased = false
        }
    }

    /**
     * Left empty because the price arrives through ThePurchaseInfo.
     */
    @Deprecated("Deprecated in Java")
    override fun theSKUList(skulist: List<SkuDetails>?) {

    }

    override fun theProductsList(skulist: List<ProductDetails>?) {
    }

}
