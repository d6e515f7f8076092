/*
 * Gson maps an exchange reply into this class: a result flag plus a Data payload holding the
 * transaction id.
 */
package com.calvetia.calvetia.remote.model.exchange.response

import com.google.gson.annotations.SerializedName

data class ExchangeResponse(
    @SerializedName("data")
    val data: Data,
    @SerializedName("result")
    val result: Boolean
)
