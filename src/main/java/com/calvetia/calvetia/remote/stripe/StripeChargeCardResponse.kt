/*
 * Reply parsed by Gson whose only field is the boolean "result" flag.
 */
package com.calvetia.calvetia.remote.stripe

import com.google.gson.annotations.SerializedName

data class StripeChargeCardResponse(
    @SerializedName("result")
    private var result: Boolean
)
