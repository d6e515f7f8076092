/*
 * The Gson part of the analytics request that holds the Airship channel_id.
 */
package com.calvetia.calvetia.remote.model.analytics

import com.google.gson.annotations.SerializedName

data class AirshipData(
    @SerializedName("channel_id")
    val channelId: String
)
