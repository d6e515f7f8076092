/*
 * Gson request body for an exchange keyed by source amount; all four values, rate included, are
 * sent as snake_case strings.
 */
package com.calvetia.calvetia.remote.exchange

import com.google.gson.annotations.SerializedName

data class TransferExchangeRequest(
    @SerializedName("src_currency") private var srcCurrency: String,
    @SerializedName("src_amount") private var srcAmount: String,
    @SerializedName("dst_currency") private var dstCurrency: String,
    @SerializedName("rate") private var rate: String
)
