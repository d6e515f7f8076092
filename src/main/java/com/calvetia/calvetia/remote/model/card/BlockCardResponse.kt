/*
 * Gson-mapped reply with an integer result and a nested data object wrapping one string.
 */
package com.calvetia.calvetia.remote.model.card

import com.google.gson.annotations.SerializedName

data class BlockCardResponse(

    @SerializedName("result")
    val result: Int,

    @SerializedName("data")
    val data: Data

) {
    data class Data(
        @SerializedName("")
        val data: String
    )
}
