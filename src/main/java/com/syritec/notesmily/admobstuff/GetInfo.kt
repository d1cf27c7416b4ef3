/*
 * Stateless object version of the GetAdInfo lookup. It launches an IO coroutine that reads the
 * advertising id, saves it to Prefs and logs the tracking flag. The call returns the Prefs value
 * as it stood at call time. The inner catches handle IO and Play services failures, and the outer
 * catch takes anything else, such as the NullPointerException from the !! calls.
 */
package com.syritec.notesmily.admobstuff

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.syritec.notesmily.utilskotlin.Prefs
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object GetInfo {

    fun getAdId(context: Context): String?  {
        var idInfo: AdvertisingIdClient.Info? = null
        var advertisingId = ""
        // The same Prefs instance is written by the coroutine and read for the return value.
        val prefs = Prefs(context)

        // All exceptions need to be caught
        // Launch a coroutine in the scope of Dispatchers.IO dispatcher
        CoroutineScope(Dispatchers.IO).launch {
            try {
            try {
                idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                advertisingId = idInfo!!.id!!
                Log.e("Znotes", "Your getiad id is " + advertisingId)
                prefs.adIdValue = advertisingId

                if (idInfo!!.isLimitAdTrackingEnabled) {
                    Log.e("Znotes", "Limit Ad Tracking is enabled")
                } else {
                    Log.e("Znotes", "Limit Ad Tracking is not enabled")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
            }
            }
            catch (e: Exception)
            {
                e.printStackTrace()
            }
        }
        // The lookup runs asynchronously, so like GetAdInfo this returns the previously stored value
        Log.e("Znotes", "Returning ad id is " + prefs.adIdValue)
        return if (advertisingId == null) {
            null
        } else {
            prefs.adIdValue
        }
    }
}
