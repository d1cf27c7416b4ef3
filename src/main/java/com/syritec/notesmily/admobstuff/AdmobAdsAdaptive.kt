/*
 * Builds and shows a single adaptive banner unless Prefs says the app was purchased. The view is
 * attached and sized in init, and the request is built later in prepareAdmobBanner. The npa extra
 * for AdMobAdapter is added when the stored advertising id matches the fixed constant. The region
 * check reads the UMP consent status. resume and pause reach the AdView only while the container
 * is visible and nothing is purchased, while destroy always forwards.
 */
package com.syritec.notesmily.admobstuff

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.syritec.notesmily.R
import com.syritec.notesmily.utilskotlin.Prefs

/**
 * Owns one banner AdView, added to the given container at construction. Call prepareAdmobBanner to
 * load it, and forward resume, pause and destroy from the host lifecycle.
 */
class AdmobAdsAdaptive (private val mContext: Context, private val ad_view_container: FrameLayout) {

    /**
     * Read again on every call, so a purchase or a new advertising id takes effect on the next
     * prepareAdmobBanner, resume or pause.
     */
    private val prefs = Prefs(mContext)

    private var adView: AdView = AdView(mContext)

    init {
        // The view is attached before sizing, so the container only has to exist, not be laid out
        // yet.
        ad_view_container.addView(adView)
        adView.adUnitId = mContext.resources.getString(R.string.banner_ad_unit_id)
        // adSize is a computed getter evaluated once here, so later rotation or container resizing
        // does not change the banner size.
        adView.adSize = adSize
    }

    fun prepareAdmobBanner(){
        Log.e("Prepare admob", "called")
        //IF user purchases this
        if (prefs.isPurchased)
        {
            // Hiding the container also turns resume and pause into no-ops, because both check for
            // VISIBLE.
            ad_view_container.visibility = View.GONE
        }
        else
        {
            ad_view_container.visibility = View.VISIBLE
            val adBuilder = AdRequest.Builder()

            // An all-zero advertising id requests non-personalized ads
            if (IsUserinEurope()) {
                if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    Log.e("Znotes", "Loadind non personalized ads")
                    adBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    adBuilder.build()
                    adView.loadAd(adBuilder.build())
                } else {
                    Log.e("Znotes", "Loading personalized ads")
                    adView.loadAd(adBuilder.build())
                }
            }
            else {
                if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    Log.e("Znotes", "Loadind non personalized ads")
                    adBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    adBuilder.build()
                    adView.loadAd(adBuilder.build())
                } else {
                    Log.e("Znotes", "Loading personalized ads")
                    adView.loadAd(adBuilder.build())
                }
            }

        }


    }

    private val adSize: AdSize
        get() {
            val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            val display = windowManager.defaultDisplay


            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            var adWidthPixels = ad_view_container.width.toFloat()
            // Fall back to the screen width before the container is laid out
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            // Converts pixels to dp, for example a 1080-pixel width at density 2.75 gives 392.7,
            // truncated to 392.
            val adWidth = (adWidthPixels / density).toInt()
            // The SDK chooses the banner height for the current orientation from that dp width.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth)
        }

    /**
     * Pauses and resumes the ad only while the banner is shown and unpurchased, matching the state
     * prepareAdmobBanner left the container in.
     */
    fun resume(){
        //after resuming, if the ad is already set to visible
        if((ad_view_container.visibility == View.VISIBLE) && !(prefs.isPurchased!!))
        {
            adView.resume()
        }
    }

    fun pause(){
        if((ad_view_container.visibility == View.VISIBLE) && !(prefs.isPurchased!!))
        adView.pause()
    }

    fun destroy(){
        // Unlike resume and pause, this runs whatever the purchase state or visibility.
        adView.destroy()
    }

    /**
     * Declared after the init block, but only read later through IsUserinEurope, so it is set
     * before any use.
     */
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(mContext)
     /**
      * Any status other than NOT_REQUIRED counts as requiring consent, including UNKNOWN before
      * consent information has been requested.
      */
     fun IsUserinEurope(): Boolean {
         return (consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED)
     }
}
