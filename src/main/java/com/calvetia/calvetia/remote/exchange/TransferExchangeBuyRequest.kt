/*
 * Gson request body for an exchange in which the amount is sent under dst_amount, with currencies
 * and rate as strings.
 */
package com.calvetia.calvetia.remote.exchange

import com.google.gson.annotations.SerializedName

data class TransferExchangeBuyRequest(
    @SerializedName("src_currency") private var srcCurrency: String,
    @SerializedName("dst_amount") private var srcAmount: String,
    @SerializedName("dst_currency") private var dstCurrency: String,
    @SerializedName("rate") private var rate: String
)
