package com.calvetia.calvetia.remote.model.card

import com.google.gson.annotations.SerializedName as c_2

/**
 * Expiry month and year are held as strings, so any leading zero stays as entered.
 */
data class ActivateCardRequest(

    @c_2("code")
    val code: String,

    @c_2("expiry_date_month")
    val expiryMonth: String,

    @c_2("expiry_date_year")
    val expiryYear: String

)
