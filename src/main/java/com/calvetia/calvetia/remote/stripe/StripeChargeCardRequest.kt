/*
 * Gson body for a card charge. The source property is sent under the key "card_token", alongside
 * amount as a Double and currency.
 */
package com.calvetia.calvetia.remote.stripe

import com.google.gson.annotations.SerializedName

data class StripeChargeCardRequest(
    @SerializedName("card_token")
    private val source: String,
    @SerializedName("amount")
    private val amount: Double,
    @SerializedName("currency")
    private val currency: String
)
