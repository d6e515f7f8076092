/*
 * A Gson body that names the card to cancel by its uuid field.
 */
package com.calvetia.calvetia.remote.card

import com.google.gson.annotations.SerializedName

data class CancelCardRequest(
    @SerializedName("uuid")
    val uuid: String
)
