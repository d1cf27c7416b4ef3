// Stand-in for Google's User Messaging Platform (UMP) entry point: consent information kept in
// the stand-in's own preferences, and no consent form, so every form load fails with "no form".
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(() ->
                failureListener.onConsentFormLoadFailure(new FormError("No available form can be built.")));
    }
}
