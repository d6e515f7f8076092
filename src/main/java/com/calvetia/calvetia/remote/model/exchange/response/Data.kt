/*
 * Holds the transaction identifier that Gson reads from the JSON key transaction_id.
 */
package com.calvetia.calvetia.remote.model.exchange.response

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("transaction_id")
    val transactionId: String
)
