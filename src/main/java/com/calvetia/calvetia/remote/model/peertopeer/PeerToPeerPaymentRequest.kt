/*
 * Gson request body for a peer-to-peer payment with snake_case keys; null recipient name or email
 * is left out of the JSON by Gson's default settings.
 */
package com.calvetia.calvetia.remote.model.peertopeer

import com.google.gson.annotations.SerializedName

data class PeerToPeerPaymentRequest(
    @SerializedName("recipient_name")
    val recipientName: String?,
    @SerializedName("recipient_email")
    val recipientEmail: String?,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("message")
    val message: String
)
