/*
 * Answers whether ads can be served, checking the UMP consent status first and, only when consent
 * is required, the IAB TCF purpose, vendor and legitimate-interest strings from the default shared
 * preferences. Preferences and ConsentInformation are fetched once in the constructor, and the
 * strings are reread on each AdsAreServing call.
 */
package com.syritec.notesmily.constentstuff;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentFunctionsAlt
{
    private Context mContext;
    private ConsentInformation consentInformation;
    private String vendorconsent;
    private String LegitimateInterests;

    private String consinfosaved;

    private ConsentForm consentForm;
    private String CONSENTSTUFF = "Consentstuff";

    private SharedPreferences preferences;

    SharedPreferences.Editor editor;

    public ConsentFunctionsAlt(Context context)
    {
        mContext = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        consentInformation = UserMessagingPlatform.getConsentInformation(mContext);
    }

    public Boolean AdsAreServing()
    {
        // Missing keys become empty strings, and an empty legitimate-interest string never equals
        // the required value.
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "");
        LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "");

        // Check the consent status
        if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED)
        {
            return true;
        }
        else
        {
            // True if the vendor string holds a 1 anywhere, e.g. "0100" yes, "0000" no.
            Boolean vendorAllows = vendorconsent.contains("1");
            // The fallback "0" is not among the cases, so no stored purpose string means false.
            consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0");

            // The purpose string must equal a listed value exactly; "1111001001" is not listed and
            // reaches default.
            switch (consinfosaved) {
                case "11":
                case "1100001011":
                case "1011":
                case "1000001011":
                case "1111001011":
                case "1111111011":
                case "1111111111":
                    if (vendorAllows) {
                        // Only this one exact string passes, so "0100001011" yields false here.
                        if (LegitimateInterests.equals("0100111011")) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                default:
                    return false;
            }
        }
    }
}
