package com.syritec.notesmily.utilskotlin

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.preference.PreferenceManager

/**
 * The app's own flags, kept in the default SharedPreferences so that the settings screen's dark
 * mode switch writes the same key that getNightDayMode reads.
 */
class Prefs(context: Context) {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    companion object {
        private const val NIGHT_DAY_MODE = "nightDayMode"
        private const val IS_PURCHASED = "isPurchased"
        private const val ONE_TIME_PURCHASE = "oneTimePurchase"
        private const val SUBSCRIPTION_PURCHASE = "subscriptionPurchase"
        private const val AD_ID_VALUE = "adIdValue"
        private const val DEMO_APP_COUNT = "demoAppCount"
        private const val GDRIVE_BACKUP_ACTIVE = "gdriveBackupActive"
        private const val GDRIVE_FILE_ID = "gdriveFileID"
        private const val UMP_CONSENT_STATUS = "umpConsentStatus"
        private const val SAVED_RINGTONE = "savedRingtone"
        // Written by the consent SDK, read only.
        private const val PURPOSE_CONSENTS = "IABTCF_PurposeConsents"

        /**
         * Notes a free user can still write while no ads are served.
         */
        private const val DEMO_APP_START_COUNT = 10
    }

    var isPurchased: Boolean
        get() = preferences.getBoolean(IS_PURCHASED, false)
        set(value) = preferences.edit().putBoolean(IS_PURCHASED, value).apply()

    /**
     * Kotlin callers use both the property and getOneTimePurchase/setOneTimePurchase, so the
     * property's JVM accessors are renamed.
     */
    @get:JvmName("oneTimePurchaseFlag")
    @set:JvmName("oneTimePurchaseFlag")
    var oneTimePurchase: Boolean
        get() = preferences.getBoolean(ONE_TIME_PURCHASE, false)
        set(value) = preferences.edit().putBoolean(ONE_TIME_PURCHASE, value).apply()

    fun getOneTimePurchase(): Boolean = oneTimePurchase

    fun setOneTimePurchase(value: Boolean) {
        oneTimePurchase = value
    }

    var subscriptionPurchase: Boolean
        get() = preferences.getBoolean(SUBSCRIPTION_PURCHASE, false)
        set(value) = preferences.edit().putBoolean(SUBSCRIPTION_PURCHASE, value).apply()

    var adIdValue: String?
        get() = preferences.getString(AD_ID_VALUE, "")
        set(value) = preferences.edit().putString(AD_ID_VALUE, value).apply()

    /**
     * Starts at DEMO_APP_START_COUNT; saving a note in the trial lowers it.
     */
    var demoAppCount: Int
        get() = preferences.getInt(DEMO_APP_COUNT, DEMO_APP_START_COUNT)
        set(value) = preferences.edit().putInt(DEMO_APP_COUNT, value).apply()

    val purposeConsent: String
        get() = preferences.getString(PURPOSE_CONSENTS, "") ?: ""

    fun getNightDayMode(): Boolean = preferences.getBoolean(NIGHT_DAY_MODE, false)

    /**
     * Never null, because it goes straight into Uri.parse.
     */
    fun getSavedRingtone(): String =
        preferences.getString(SAVED_RINGTONE, Settings.System.DEFAULT_NOTIFICATION_URI.toString())
            ?: Settings.System.DEFAULT_NOTIFICATION_URI.toString()

    /**
     * Takes the consent SDK's int status; App's "consentstatus" boolean is a different key.
     */
    fun setConsentStatus(status: Int) {
        preferences.edit().putInt(UMP_CONSENT_STATUS, status).apply()
    }

    /**
     * True while a Drive backup or restore runs; commit so that a second service started at once
     * sees it.
     */
    fun getGdriveBackupActive(): Boolean = preferences.getBoolean(GDRIVE_BACKUP_ACTIVE, false)

    fun setGdriveBackupActive(active: Boolean) {
        preferences.edit().putBoolean(GDRIVE_BACKUP_ACTIVE, active).commit()
    }

    /**
     * "" while no backup file is known on Drive.
     */
    fun getGdriveFileID(): String = preferences.getString(GDRIVE_FILE_ID, "") ?: ""

    fun setGdriveFileID(id: String?) {
        preferences.edit().putString(GDRIVE_FILE_ID, id).apply()
    }
}
