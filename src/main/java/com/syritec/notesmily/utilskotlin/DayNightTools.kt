package com.syritec.notesmily.utilskotlin

import android.content.Context
import android.content.res.Configuration

/**
 * Reads the night bit of the context's current configuration, which AppCompat sets from the
 * default night mode chosen in App.
 */
class DayNightTools(private val context: Context) {

    fun NightModeActive(): Boolean? {
        val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightMode == Configuration.UI_MODE_NIGHT_YES
    }
}
