/*
 * Gson request body that sends the API version under "api_version".
 */
package com.calvetia.calvetia.remote.stripe

import com.google.gson.annotations.SerializedName

data class StripeUserRequest(
    @SerializedName("api_version")
    private val apiVersion: String
)
