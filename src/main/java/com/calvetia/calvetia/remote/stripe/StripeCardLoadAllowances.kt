/*
 * A Gson model whose result key holds the allowance list, which is null when the key is absent.
 */
package com.calvetia.calvetia.remote.stripe

import com.google.gson.annotations.SerializedName

data class StripeCardLoadAllowances(
    @SerializedName("result")
    val allowances: List<Allowance>? = null
)
