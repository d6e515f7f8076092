/*
 * A Gson model of one allowance, where the JSON value field is read into limit.
 */
package com.calvetia.calvetia.remote.stripe

import com.google.gson.annotations.SerializedName

data class Allowance(
    @SerializedName("currency")
    val currency: String,
    @SerializedName("value")
    val limit: String
)
