// Stand-in for UMP's ConsentInformation: the consent status, kept in the stand-in's own
// SharedPreferences. It is UNKNOWN until an update, which succeeds (on the main looper) with
// REQUIRED: a consent regime applies, but no form is available, so no consent is obtained. The
// IABTCF_* keys are never written.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private static final String PREFS = "ump_stand_in";
    private static final String KEY_STATUS = "consent_status";

    private final SharedPreferences preferences;

    ConsentInformation(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getConsentStatus() {
        return preferences.getInt(KEY_STATUS, ConsentStatus.UNKNOWN);
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            preferences.edit().putInt(KEY_STATUS, ConsentStatus.REQUIRED).apply();
            successListener.onConsentInfoUpdateSuccess();
        });
    }

    public void reset() {
        preferences.edit().remove(KEY_STATUS).apply();
    }
}
