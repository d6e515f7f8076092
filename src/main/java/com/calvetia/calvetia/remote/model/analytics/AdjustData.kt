/*
 * The Gson part of the analytics request that holds the adid value.
 */
package com.calvetia.calvetia.remote.model.analytics

import com.google.gson.annotations.SerializedName

data class AdjustData(
    @SerializedName("adid")
    val adid: String
)
