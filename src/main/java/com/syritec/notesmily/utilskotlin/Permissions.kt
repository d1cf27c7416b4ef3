package com.syritec.notesmily.utilskotlin

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat

/**
 * The permission sets the list screen asks for, and their checks.
 */
object Permissions {

    val PERMISSIONSCAMERA = arrayOf(Manifest.permission.CAMERA)

    val PERMISSIONSCAMERAANDWRITE = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    val PERMISSIONSNOTIFICATION = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * From R on, writing to shared storage needs no permission.
     */
    fun writePermissionoverR(context: Context): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    /**
     * From S on, exact alarms need the user's leave: without it the settings page is opened.
     */
    fun checkExactAlarm(context: Context, activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (!alarmManager.canScheduleExactAlarms()) {
                activity.startActivity(
                    Intent(
                        Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                        Uri.parse("package:" + context.packageName)
                    )
                )
            }
        }
    }

    fun checkExactAlarms(context: Context, activity: Activity) {
        checkExactAlarm(context, activity)
    }
}
