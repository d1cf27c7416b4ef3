package com.syritec.notesmily.apprate

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog
import com.syritec.notesmily.utils.Utils

/**
 * Asks for a rating once the app has been launched often enough over enough days. Each init()
 * counts one launch in its own SharedPreferences. An answer ends the asking: rate opens the store
 * page, no stops it; later starts the count again.
 */
class AppRate(private val activity: Activity) {

    private val preferences: SharedPreferences =
        activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private var dialogBuilder: AlertDialog.Builder? = null
    private var showIfAppHasCrashed = true
    private var minDaysUntilPrompt: Long = 0
    private var minLaunchesUntilPrompt: Long = 0

    companion object {
        private const val PREFS_NAME = "apprate_prefs"
        private const val KEY_LAUNCH_COUNT = "apprate_launch_count"
        private const val KEY_FIRST_LAUNCH = "apprate_first_launch"
        private const val KEY_DONT_SHOW_AGAIN = "apprate_dont_show_again"
        private const val KEY_APP_CRASHED = "apprate_app_crashed"
        private const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }

    fun setCustomDialog(builder: AlertDialog.Builder): AppRate {
        dialogBuilder = builder
        return this
    }

    /**
     * With false, a crash is recorded by a default uncaught-exception handler that then hands the
     * exception on, and after a crash the dialog is not shown.
     */
    fun setShowIfAppHasCrashed(show: Boolean): AppRate {
        showIfAppHasCrashed = show
        if (!show) {
            val current = Thread.getDefaultUncaughtExceptionHandler()
            val previous = if (current is CrashRecorder) current.previous else current
            Thread.setDefaultUncaughtExceptionHandler(CrashRecorder(activity.applicationContext, previous))
        }
        return this
    }

    fun setMinDaysUntilPrompt(days: Long): AppRate {
        minDaysUntilPrompt = days
        return this
    }

    fun setMinLaunchesUntilPrompt(launches: Long): AppRate {
        minLaunchesUntilPrompt = launches
        return this
    }

    fun init() {
        if (preferences.getBoolean(KEY_DONT_SHOW_AGAIN, false)) {
            return
        }
        if (!showIfAppHasCrashed && preferences.getBoolean(KEY_APP_CRASHED, false)) {
            return
        }
        val now = System.currentTimeMillis()
        val launches = preferences.getLong(KEY_LAUNCH_COUNT, 0) + 1
        val firstLaunch = preferences.getLong(KEY_FIRST_LAUNCH, now)
        preferences.edit()
            .putLong(KEY_LAUNCH_COUNT, launches)
            .putLong(KEY_FIRST_LAUNCH, firstLaunch)
            .apply()
        if (launches >= minLaunchesUntilPrompt && now >= firstLaunch + minDaysUntilPrompt * DAY_MILLIS) {
            showDialog()
        }
    }

    /**
     * The builder's buttons come without listeners, so they are set on the shown dialog.
     */
    private fun showDialog() {
        val builder = dialogBuilder ?: return
        val dialog = builder.create()
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            preferences.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply()
            dialog.dismiss()
            Utils.rateAction(activity)
        }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
            preferences.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply()
            dialog.dismiss()
        }
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener {
            preferences.edit()
                .putLong(KEY_LAUNCH_COUNT, 0)
                .putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis())
                .apply()
            dialog.dismiss()
        }
    }

    private class CrashRecorder(
        private val context: Context,
        val previous: Thread.UncaughtExceptionHandler?
    ) : Thread.UncaughtExceptionHandler {

        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_APP_CRASHED, true).commit()
            previous?.uncaughtException(thread, throwable)
        }
    }
}
