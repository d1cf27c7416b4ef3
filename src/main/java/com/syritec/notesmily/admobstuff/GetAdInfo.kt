/*
 * Fetches the device advertising id on a background coroutine and stores it in Prefs.adIdValue.
 * The calling thread returns at once with whatever Prefs already held. The IO block reads
 * AdvertisingIdClient, writes the id and logs the limit-ad-tracking flag, and a follow-up block on
 * the main dispatcher only logs the outcome. Every exception is caught and printed, so a failed
 * lookup leaves the stored value unchanged.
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
import kotlinx.coroutines.withContext

class GetAdInfo(context: Context) {

    var mContext: Context = context

    private var prefs: Prefs

    init {
        prefs = Prefs(mContext)
    }

    fun getAdId(): String?  {
        var idInfo: AdvertisingIdClient.Info? = null
        var advertisingId = ""

        val prefinicialize = Prefs(mContext)

        // All exceptions need to be caught
        // Launch a coroutine in the scope of Dispatchers.IO dispatcher
        CoroutineScope(Dispatchers.IO).launch {
            try {
                idInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext)
                // A null info or id raises a NullPointerException here, which the final catch
                // takes, so prefs is not written.
                advertisingId = idInfo!!.id!!
                Log.e("Znotes", "Your getiad id is " + advertisingId)
                // Written from the IO thread, so other readers see the new id only on their next
                // Prefs read.
                prefinicialize.adIdValue = advertisingId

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
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Log the result on the main thread
            withContext(Dispatchers.Main) {
                Log.e("Znotes", "Your obtained adxxx id is " + advertisingId)
                try {
                    if (idInfo != null)
                        Log.e("Znotes", "Your ad id idinfo is " + advertisingId)
                    else
                        Log.e("Znotes", "Idinfo is null ")
                    if (idInfo!!.isLimitAdTrackingEnabled) {
                        Log.e("Znotes", "Limit Ad Tracking is enabled")
                    } else {
                        Log.e("Znotes", "Limit Ad Tracking is not enabled")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The lookup runs asynchronously, so this returns the previously stored value
        Log.e("Znotes", "Returning ad id is now " + prefinicialize.adIdValue)
        return if (advertisingId == null) {
            null
        } else {
            prefinicialize.adIdValue
        }
    }
}
