/*
 * A Gson body that carries the currency for linking a card.
 */
package com.calvetia.calvetia.remote.dashboard

import com.google.gson.annotations.SerializedName

data class LinkCardRequest(
    @SerializedName("currency")
    val currency: String
)
