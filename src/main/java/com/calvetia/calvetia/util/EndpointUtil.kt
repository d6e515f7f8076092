/*
 * Returns fixed request metadata, namely platform, API version and two base URLs, plus a device
 * label built from android.os.Build.
 */
package com.calvetia.calvetia.util

import android.os.Build

internal class EndpointUtil {

    companion object {
        fun getPlatform(): String {
            return "Android"
        }

        fun getApiVersion(): String {
            return "2.0"
        }

        fun getBaseUrl(): String {
            return "https://api.walletapp.example/api/"
        }

        fun getProdBaseUrl(): String {
            return "https://api.prod.us.walletapp.example/api/"
        }

        /**
         * Manufacturer and model of this device, e.g. "Google Pixel 7".
         */
        fun getDeviceName(): String {
            return "${Build.MANUFACTURER} ${Build.MODEL}"
        }
    }
}
