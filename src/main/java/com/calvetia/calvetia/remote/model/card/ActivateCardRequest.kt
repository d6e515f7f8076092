/*
 * Gson-serialized request body carrying a card's code plus its expiry month and year as strings.
 */
package com.calvetia.calvetia.remote.model.card

import com.google.gson.annotations.SerializedName

data class ActivateCardRequest(

    @SerializedName("code")
    val code: String,

    @SerializedName("expiry_date_month")
    val expiryMonth: String,

    @SerializedName("expiry_date_year")
    val expiryYear: String

)
