/*
 * Decides whether ads may be shown from the UMP consent status and the IAB TCF strings kept in the
 * default shared preferences. The constructor caches the preferences and the ConsentInformation
 * instance, while AdsAreServing rereads the strings on every call, so later writes are seen
 * without rebuilding the object.
 */
package com.syritec.notesmily.constentstuff;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentFunctions
{
    private Context mContext;
    private ConsentInformation consentInformation;
    private String vendorconsent;
    private String LegitimateInterests;

    private String consinfosaved;

    private ConsentForm consentForm;
    private String CONSENTSTUFF = "Consentinfos";

    private SharedPreferences preferences;

    SharedPreferences.Editor editor;

    public ConsentFunctions(Context context)
    {
        mContext = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        consentInformation = UserMessagingPlatform.getConsentInformation(mContext);
    }

    public Boolean AdsAreServing()
    {
        // Absent keys read as empty strings, which makes both the vendor check and the
        // legitimate-interest check fail.
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "");
        LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "");

        // Check the consent status
        if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED)
        {
            // When consent is not required, the stored strings are not consulted at all.
            return true;
        }
        else
        {
            // A 1 at any position counts, so "0001" passes while "" or "000" fails.
            Boolean vendorAllows = vendorconsent.contains("1");
            // The "0" default matches no case below, so a missing purpose string gives false.
            consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0");

            // Matching is on the whole string: "11" passes, but "110" or "111" reaches default and
            // returns false.
            switch (consinfosaved) {
                case "11":
                case "1100001011":
                case "1011":
                case "1000001011":
                case "1111001001":
                case "1111001011":
                case "1111111011":
                case "1111111111":
                    if (vendorAllows) {
                        if (LegitimateInterests.equals("0100111011") || LegitimateInterests.equals("0100001011")) {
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
