/*
 * Request body sending the API version under "v" and a nullable "didk" value.
 */
package com.calvetia.calvetia.remote.model.initialise

import com.google.gson.annotations.SerializedName

data class InitialiseDidkRequest(
    @SerializedName("v")
    val apiVersion: String,
    @SerializedName("didk")
    val deviceIdK: String?
)
