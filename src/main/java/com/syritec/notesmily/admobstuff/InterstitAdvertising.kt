/*
 * Keeps at most one loaded interstitial for an Activity and reloads it after each dismissal.
 * Construction triggers the first load, and onAdLoaded stores the ad and attaches a
 * FullScreenContentCallback through loadCallback. That callback clears the reference once the ad
 * is shown and requests the next one on dismissal. showInterstitial shows only when an ad is
 * stored and nothing is purchased.
 */
package com.syritec.notesmily.admobstuff

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.syritec.notesmily.R
import com.syritec.notesmily.utilskotlin.Prefs

class InterstitAdvertising (private val _activity: Activity, mContext: Context) {

    private var mActivity: Activity
    /**
     * Null while loading, after a failed load, and from the moment an ad is shown until the next
     * load completes.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private val prefs: Prefs
    private val consentInformation: ConsentInformation

    init{
        mActivity = _activity
        prefs = Prefs(mActivity)
        // The second constructor argument is used only here, while Prefs and ad loading use the
        // activity.
        consentInformation = UserMessagingPlatform.getConsentInformation(mContext)
        requestNewInterstitial()
    }

     fun IsUserinEurope(): Boolean {
         return (consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED)
     }

    /**
     * Must run after mInterstitialAd is set, as onAdLoaded does, because with a null ad the ?.
     * attaches nothing.
     */
    fun loadCallback() {

        //IF user purchases this
        if (!(prefs.isPurchased!!)) {

        // Requests a new interstitial once the current one is dismissed
        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.e("Znotes", "Ad dismissed closed?")
                requestNewInterstitial()
            }

            // There is no reload here and the reference is kept, so a later showInterstitial can
            // try the same ad again.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
                super.onAdFailedToShowFullScreenContent(adError)
                Log.e("Znotes", "Ad failed to show.")
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Log.e("Znotes", "Ad showed fullscreen content.")
                // Clearing here makes showInterstitial do nothing until the reload started on
                // dismissal completes.
                mInterstitialAd = null
            }
        }
    }}

    fun showInterstitial() {
        // Show the ad if it's ready.

        //IF user purchases this
        if (!(prefs.isPurchased!!)) {
            if (mInterstitialAd != null) {
                // Show and dismiss events arrive through the callback attached in loadCallback.
                mInterstitialAd?.show(mActivity)
            }
        }

    }


    /**
     * Skipped entirely when purchased, so after a purchase no further interstitials are loaded.
     */
    private fun requestNewInterstitial() {

        //IF user purchases this
        if (!(prefs.isPurchased!!)) {
        val adBuilder = AdRequest.Builder()


        // An all-zero advertising id requests non-personalized ads
        if (IsUserinEurope()) {
            if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
                val extras = Bundle()
                extras.putString("npa", "1")
                adBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }
        } else {
            if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
                val extras = Bundle()
                extras.putString("npa", "1")
                adBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }
        }


        // Loads asynchronously, and the result arrives in one of the two callbacks below.
        InterstitialAd.load(
            mActivity,
            mActivity.resources.getString(R.string.interstitial_ad_unit_id),
            adBuilder.build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.e("Znotes", adError.message)
                    // There is no retry, so after a failed load another load starts only when a
                    // new instance is constructed.
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // Called when an ad is received.
                    mInterstitialAd = interstitialAd
                    loadCallback()

                    Log.e("Znotes", "onAdLoaded")
                }
            })
    } }

}
