/*
 * Gson model of a conversion reply: a result flag and a Data payload from the exchange response
 * model.
 */
package com.calvetia.calvetia.remote.transfer

import com.google.gson.annotations.SerializedName
import com.calvetia.calvetia.remote.model.exchange.response.Data

data class ConvertResponse(
        @SerializedName("result")
        var result: Boolean,
        @SerializedName("data")
        var data: Data
)
