/*
 * Keeps the ephemeral key as a raw JsonObject. publishableKey is Any?, so Gson fills it with
 * whatever JSON type arrives.
 */
package com.calvetia.calvetia.remote.stripe

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class StripeEphemeralKey(
    @SerializedName("ephemeral_key")
    var key: JsonObject,
    @SerializedName("publishable_key")
    var publishableKey: Any?
)
