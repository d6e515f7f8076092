/*
 * The Gson part of the analytics request that holds the firebase token.
 */
package com.calvetia.calvetia.remote.model.analytics

import com.google.gson.annotations.SerializedName

data class FirebaseData(
    @SerializedName("token")
    val token: String
)
