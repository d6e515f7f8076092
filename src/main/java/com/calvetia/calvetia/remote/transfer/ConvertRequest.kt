/*
 * Gson request body for a currency conversion, sent under snake_case keys; the amount is a string
 * and the rate is a nested Rate object.
 */
package com.calvetia.calvetia.remote.transfer

import com.calvetia.calvetia.remote.model.rate.Rate
import com.google.gson.annotations.SerializedName

data class ConvertRequest(
        @SerializedName("src_currency")
        val sourceCurrency: String,
        @SerializedName("dest_currency")
        val destCurrency: String,
        @SerializedName("source_amount")
        val sourceAmount: String,
        @SerializedName("rate")
        val rate: Rate
)
