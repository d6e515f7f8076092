/*
 * Reports whether the device has no active network, treating any failure in the check as offline.
 */
package com.calvetia.calvetia.extension

import android.content.Context
import android.net.ConnectivityManager

internal fun Context.isNetworkUnavailable(): Boolean {
    return try {
        val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.activeNetworkInfo == null
    } catch (e: Exception) {
        "Failed to detect network conditions".logError("Context.networkUnavailable", e)
        // Answering true on failure makes callers take their no-network path.
        true
    }
}
