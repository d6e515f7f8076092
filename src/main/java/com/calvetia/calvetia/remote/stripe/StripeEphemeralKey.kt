package com.calvetia.calvetia.remote.stripe

import com.google.gson.JsonObject as n
import com.google.gson.annotations.SerializedName

/**
 * publishableKey is Any?, so Gson may fill it with any JSON shape or null.
 */
data class StripeEphemeralKey(
    @SerializedName("ephemeral_key")
    var key: n,
    @SerializedName("publishable_key")
    var publishableKey: Any?
)
