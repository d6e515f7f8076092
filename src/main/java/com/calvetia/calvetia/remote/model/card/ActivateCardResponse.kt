package com.calvetia.calvetia.remote.model.card

import com.google.gson.annotations.SerializedName as c_2

/**
 * The result code sits beside a Data object that carries the pin as a string.
 */
data class ActivateCardResponse(

    @c_2("result")
    val result: Int,

    @c_2("data")
    val data: Data

) {
    data class Data(
        @c_2("pin")
        val pin: String
    )
}
