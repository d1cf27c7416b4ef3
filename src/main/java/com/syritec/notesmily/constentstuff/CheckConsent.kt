/*
 * Reads and acts on consent state from Google's User Messaging Platform and on the IAB TCF strings
 * that live in default shared preferences. initConsentCheck stores the current status through
 * Prefs, asks for a consent info update and, if a form is available, hands over to loadForm.
 * loadForm shows the form only while the status is REQUIRED. When the form is dismissed, a
 * ListActivity host gets its banner and interstitial prepared if AdsAreServing allows it, and then
 * loadForm runs again. canShowAds and canShowPersonalizedAds decode the TCF purpose and vendor
 * strings character by character through hasAttribute.
 */
package com.syritec.notesmily.constentstuff

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.preference.PreferenceManager
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.syritec.notesmily.ListActivity
import com.syritec.notesmily.admobstuff.GetAdInfo
import com.syritec.notesmily.configs.FileDirectories
import com.syritec.notesmily.utilskotlin.Prefs

/**
 * mActivity hosts the consent forms and receives the ad setup calls; context is passed to
 * GetAdInfo and to canShowPersonalizedAds inside AdsAreServing.
 */
class CheckConsent(private val mActivity: Activity, context: Context)
{
    private var mContext = context
    private  var consentForm: ConsentForm? = null
    private  var getAdInfo: GetAdInfo
    private  var prefs: Prefs
    val consentInformation: ConsentInformation
    val CONSENTSTUFF = "Consentstuff"
    var editor: SharedPreferences.Editor
     private val preferences: SharedPreferences
     /**
      * Cached purpose-consent string, "0" when the key is missing; AdsAreServing,
      * CheckAdservingCustomDialog and the dismiss callback in loadForm refresh it from
      * preferences.
      */
     var consinfosaved: String?
    private  var LegitimateInterests: String? = null
    private  var vendorconsent: String? = null


    /**
     * Reads the four TCF strings once, at construction, and logs them. The methods below read
     * preferences again rather than relying on these snapshots.
     */
    init
    {
        prefs = Prefs(mActivity)
        getAdInfo = GetAdInfo(mContext)
        consentInformation = UserMessagingPlatform.getConsentInformation(mActivity)
        preferences = PreferenceManager.getDefaultSharedPreferences(mActivity)
        editor = preferences.edit()
        consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
        LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "")
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
        val vendorinterest = preferences.getString("IABTCF_VendorLegitimateInterests", "")

        Log.e(CONSENTSTUFF," IABTCF_PurposeConsents consinfo is $consinfosaved")
        Log.e(CONSENTSTUFF," IABTCF_PurposeLegitimateInterests consinfo interests is $LegitimateInterests")
        Log.e(CONSENTSTUFF," IABTCF_VendorConsents vendor consent is $vendorconsent")
        Log.e(CONSENTSTUFF," IABTCF_VendorLegitimateInterests vendor consent is $vendorinterest")

    }

    /**
     * Clears the consent state that UMP keeps on the device, so the next initConsentCheck starts
     * from a fresh status.
     */
    fun resetConsent()
    {
        consentInformation.reset()
    }
    fun initConsentCheck()
    {
        // false means users are not under age of consent.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        // The status is read before requestConsentInfoUpdate runs, so the value sent to Prefs is
        // the last known status, not the updated one.
        val consenttype = consentInformation.consentStatus

        Log.e(CONSENTSTUFF," Consent Status is $consenttype")

        // REQUIRED has no branch here, so in that case nothing is stored through Prefs.
        when (consentInformation.consentStatus)
        {
            ConsentInformation.ConsentStatus.NOT_REQUIRED ->
            {
                Log.e(CONSENTSTUFF," Consent type is not required $consenttype")
                prefs.setConsentStatus(consenttype)
            }
            ConsentInformation.ConsentStatus.OBTAINED     ->
            {
                Log.e(CONSENTSTUFF," Consent type is obtained $consenttype")
                prefs.setConsentStatus(consenttype)
            }
            ConsentInformation.ConsentStatus.UNKNOWN      ->
            {
                Log.e(CONSENTSTUFF," Consent type is unknown $consenttype")
                prefs.setConsentStatus(consenttype)
            }
        }

        // The update runs asynchronously. The failure lambda is empty, so a failed update shows no
        // form and changes nothing.
        consentInformation.requestConsentInfoUpdate(mActivity, params, {

            // The consent information state was updated.
            // You are now ready to check if a form is available.
            if (consentInformation.isConsentFormAvailable)
            {
                this@CheckConsent.loadForm()
            }
        }, {
        })
    }
    /**
     * The dismiss callback calls loadForm again, so the form comes back for as long as the status
     * stays REQUIRED. With any other status, the reload finishes without showing anything.
     */
    fun loadForm()
    {
        UserMessagingPlatform.loadConsentForm(
            mActivity,
            object : UserMessagingPlatform.OnConsentFormLoadSuccessListener
            {
                override fun onConsentFormLoadSuccess(consentForm: ConsentForm)
                {
                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED)
                    {
                        consentForm.show(
                            mActivity,
                            object : ConsentForm.OnConsentFormDismissedListener
                            {
                                override fun onConsentFormDismissed(formError: FormError?)
                                {
                                    // Ads are prepared only when AdsAreServing is true and the
                                    // host is a ListActivity; any other host gets no ad calls.
                                    if (AdsAreServing())
                                    {
                                        Log.e(
                                            CONSENTSTUFF," Adserving is true " + "after dialog closed"
                                        )
                                        // mActivity is a private val, so this check smart-casts it
                                        // and lets the ListActivity methods be called directly.
                                        if (mActivity is ListActivity)
                                        {
                                            Log.e(
                                                FileDirectories.ZNOTESTAG, " Consent comes from MainActivity "
                                            )
                                            mActivity.prepareAdmobBanner()
                                            mActivity.prepareinterstitial()
                                        }
                                    }
                                    else
                                    {
                                        Log.e(CONSENTSTUFF, " Ads are not serving")
                                    }
                                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED)
                                    {
                                        Log.e(
                                            CONSENTSTUFF, "Consentstatus is obtained on load form"
                                        )
                                    }
                                    Log.e(CONSENTSTUFF, " Consent form dissmissed callback")
                                    // Preferences are read again here so that consinfosaved holds
                                    // the purpose consents as they stand after the form closed,
                                    // not the value cached at construction.
                                    val preferences =
                                        PreferenceManager.getDefaultSharedPreferences(mActivity)
                                    consinfosaved =
                                        preferences.getString("IABTCF_PurposeConsents", "0")
                                    Log.e(
                                        CONSENTSTUFF,
                                        "The saved IABTCF_PurposeConsents is $consinfosaved"
                                    )
                                    loadForm()
                                }
                            }
                        )
                    }
                }
            },
            object : UserMessagingPlatform.OnConsentFormLoadFailureListener
            {
                // A load failure is only logged; no form is shown and no ads are prepared.
                override fun onConsentFormLoadFailure(formError: FormError)
                {
                    Log.e(FileDirectories.ZNOTESTAG, "Form error is ${formError.message}")
                }
            }
        )
    }

    /**
     * Only REQUIRED counts; UNKNOWN, OBTAINED and NOT_REQUIRED all give false.
     */
    fun isConsentRequired(): Boolean
    {
        return consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
    }

    /**
     * Returns true for every status other than NOT_REQUIRED, so UNKNOWN, the status before any
     * update, also gives true.
     */
    fun IsUserinEurope():Boolean
    {
        return consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED
    }
    /**
     * Only refreshes the cached vendorconsent and consinfosaved fields from preferences; it
     * returns nothing.
     */
    fun CheckAdservingCustomDialog()
    {
        if (consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED)
        {
            vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
            val adMobVendorConsent = vendorconsent!!.contains("1")
            consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
        }
    }

    /**
     * Returns true at once when consent is NOT_REQUIRED. Otherwise it refreshes the three cached
     * TCF fields from preferences before running the checks below.
     */
    fun AdsAreServing(): Boolean
    {
        var adsareServing = false

        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED)
        {
            adsareServing = true
            return adsareServing
        }
        else
        {
            vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
            LegitimateInterests =
                preferences.getString("IABTCF_PurposeLegitimateInterests", "")
            consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
            val adMobContains = vendorconsent!!.contains("1")

            // The match is on whole strings. "1111111111" sets the flag, while "1", "1100001011"
            // or any string not listed leaves it false.
            when (consinfosaved)
            {   "1" , "1100001011" , "1000001011" -> { }
                "11"         ->
                {   adsareServing = true  }
                "1111001011" ->
                {   adsareServing = true  }
                "1111001001" ->
                {   adsareServing = true  }
                "1111111111" ->
                {   adsareServing = true  }
                "1111111011" ->
                {   adsareServing = true  }
                "1011"         ->
                {   adsareServing = true  }
            }
            // Like the purpose match above, this compares whole legitimate-interest strings, never
            // single positions.
            if (LegitimateInterests == "0100111011" || LegitimateInterests == "0100001011" ||
                LegitimateInterests == "0100111111" || LegitimateInterests == "0100001111")
            {
                adsareServing = true
                Log.e(CONSENTSTUFF, " value legitim is true !!!")
            }
            else{
                Log.e(CONSENTSTUFF, " value legitim is false !!!")
            }

            // The final answer depends only on the personalized-ads check
            if (!canShowPersonalizedAds(mContext))
            {
                adsareServing = false
                Log.e(CONSENTSTUFF, " Can show pers. ads is false !!!")

            }
                    else{
                        adsareServing = true
                        Log.e(CONSENTSTUFF, " Can show pers. ads is true !!!")

            }

            return adsareServing
        }
    }
    /**
     * Unlike loadForm, this shows the form for any status except NOT_REQUIRED, REQUIRED or not.
     * After dismissal it prepares ads on a ListActivity without asking AdsAreServing, then passes
     * control to loadForm, which shows the form again only if the status is REQUIRED.
     */
    fun loadFormoptionsfromUserlink()
    {
        if (consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED)
        {
            UserMessagingPlatform.loadConsentForm(
                mActivity,
                object : UserMessagingPlatform.OnConsentFormLoadSuccessListener
                {
                    override fun onConsentFormLoadSuccess(consentForm: ConsentForm)
                    {

                        consentForm.show(
                            mActivity,
                            object : ConsentForm.OnConsentFormDismissedListener
                            {
                                override fun onConsentFormDismissed(formError: FormError?)
                                {
                                    if (mActivity is ListActivity)
                                    {
                                        Log.e(
                                            FileDirectories.ZNOTESTAG, " Consent comes from MainActivity "
                                        )
                                        mActivity.prepareAdmobBanner()
                                        mActivity.prepareinterstitial()
                                    }
                                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED)
                                    {
                                        Log.e(
                                            CONSENTSTUFF, "Consentstatus is obtained "
                                        )
                                    }
                                    Log.e(
                                        CONSENTSTUFF, " Consent form user reload dissmissed callback"
                                    )
                                    loadForm()
                                }
                            }
                        )
                    }
                },
                object : UserMessagingPlatform.OnConsentFormLoadFailureListener
                {
                    // A load failure here is ignored without logging.
                    override fun onConsentFormLoadFailure(formError: FormError)
                    {
                    }
                }
            )
        }
    }

    /**
     * Does the same reset as resetConsent.
     */
    fun ResetConsent()
    {
        consentInformation.reset()
    }


    /**
     * Non-personalized check: purpose 1 needs consent together with vendor consent at position
     * 755. Each of purposes 2, 7, 9 and 10 needs either consent with vendor consent, or legitimate
     * interest with vendor legitimate interest. A missing key reads as "", which makes every
     * position check false.
     */
    fun canShowAds(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

        val purposeConsent = prefs.getString("IABTCF_PurposeConsents", "")!!
        val vendorConsent = prefs.getString("IABTCF_VendorConsents", "")!!
        val vendorLI = prefs.getString("IABTCF_VendorLegitimateInterests", "")!!
        val purposeLI = prefs.getString("IABTCF_PurposeLegitimateInterests", "")!!

        // A vendor string shorter than 755 characters makes both flags false, which fails both
        // checks below.
        val hasGoogleVendorConsent = hasAttribute(vendorConsent, index = 755)
        val hasGoogleVendorLI = hasAttribute(vendorLI, index = 755)

        // Minimum required for non-personalized ads
        val hasConsentForNonPersonalizedAds = hasConsentFor(listOf(1), purposeConsent, hasGoogleVendorConsent)
        val hasLegitimateInterestForNonPersonalizedAds = hasConsentOrLegitimateInterestFor(listOf(2, 7, 9, 10), purposeConsent, purposeLI, hasGoogleVendorConsent, hasGoogleVendorLI)
        val canShowAds = hasConsentForNonPersonalizedAds && hasLegitimateInterestForNonPersonalizedAds

        return canShowAds
    }

    /**
     * Same as canShowAds, but purposes 3 and 4 also need consent. Example: purposeConsent
     * "1011111111" has '0' at position 2. It still passes if purposeLI has '1' at position 2 and
     * vendorLI has '1' at position 755, provided vendorConsent has '1' at position 755 for
     * purposes 1, 3 and 4.
     */
    fun canShowPersonalizedAds(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

        val purposeConsent = prefs.getString("IABTCF_PurposeConsents", "")!!
        val vendorConsent = prefs.getString("IABTCF_VendorConsents", "")!!
        val vendorLI = prefs.getString("IABTCF_VendorLegitimateInterests", "")!!
        val purposeLI = prefs.getString("IABTCF_PurposeLegitimateInterests", "")!!

        val hasGoogleVendorConsent = hasAttribute(vendorConsent, index = 755)
        val hasGoogleVendorLI = hasAttribute(vendorLI, index = 755)

        val hasConsentForPersonalizedAds = hasConsentFor(listOf(1, 3, 4), purposeConsent, hasGoogleVendorConsent)
        val hasLegitimateInterestForPersonalizedAds = hasConsentOrLegitimateInterestFor(listOf(2, 7, 9, 10), purposeConsent, purposeLI, hasGoogleVendorConsent, hasGoogleVendorLI)
        val canShowPersonalizedAds = hasConsentForPersonalizedAds && hasLegitimateInterestForPersonalizedAds

        return canShowPersonalizedAds
    }

    // Checks the 1-based position in a TCF bit string
    private fun hasAttribute(input: String?, index: Int): Boolean {
        // Null input or a position past the end counts as not set, so index 755 on a 10-character
        // string returns false without indexing.
        return input != null && input.length >= index && input[index - 1] == '1'
    }

    /**
     * Stops at the first purpose whose character is not '1' and logs that purpose. The vendor flag
     * matters only after every purpose passes, and an empty indexes list reduces to
     * hasVendorConsent.
     */
    private fun hasConsentFor(indexes: List<Int>, purposeConsent: String, hasVendorConsent: Boolean): Boolean {
        indexes.forEach {
            if (!hasAttribute(purposeConsent, index = it))
            {
                Log.e(FileDirectories.ZNOTESTAG, "hasConsentFor: denied for purpose #$it")
                return false
            }
        }

        return hasVendorConsent
    }

    /**
     * Each route needs its own vendor flag, so purpose consent without vendor consent counts only
     * if legitimate interest and vendor legitimate interest both hold. An empty indexes list
     * returns true.
     */
    fun hasConsentOrLegitimateInterestFor(indexes: List<Int>, purposeConsent: String, purposeLI: String, hasVendorConsent: Boolean, hasVendorLI: Boolean): Boolean {
        indexes.forEach {
            val hasLegitimateInterest = hasAttribute(purposeLI, index = it) && hasVendorLI
            val hasConsent = hasAttribute(purposeConsent, index = it) && hasVendorConsent

            if (!hasLegitimateInterest && !hasConsent) {
                Log.e(FileDirectories.ZNOTESTAG, "hasConsentOrLegitimateInterestFor: denied for #$it")
                return false
            }
        }

        return true
    }

}
