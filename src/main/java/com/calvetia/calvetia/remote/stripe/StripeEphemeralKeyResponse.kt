/*
 * Reply wrapper with the key payload under "data" and a private "result" flag.
 */
package com.calvetia.calvetia.remote.stripe

import com.google.gson.annotations.SerializedName

data class StripeEphemeralKeyResponse(
    @SerializedName("data")
    var data: StripeEphemeralKey,
    @SerializedName("result")
    private var result: Boolean
)
