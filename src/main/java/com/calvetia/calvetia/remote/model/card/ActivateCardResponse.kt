/*
 * Gson-mapped reply with an integer result code and a nested data object holding a pin string.
 */
package com.calvetia.calvetia.remote.model.card

import com.google.gson.annotations.SerializedName

data class ActivateCardResponse(

    @SerializedName("result")
    val result: Int,

    @SerializedName("data")
    val data: Data

) {
    data class Data(
        @SerializedName("pin")
        val pin: String
    )
}
