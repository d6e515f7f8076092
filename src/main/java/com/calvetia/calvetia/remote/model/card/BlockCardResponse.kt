package com.calvetia.calvetia.remote.model.card

import com.google.gson.annotations.SerializedName as c_2

/**
 * Same shape as CancelCardResponse: a result code plus one string held in Data.
 */
data class BlockCardResponse(

    @c_2("result")
    val result: Int,

    @c_2("data")
    val data: Data

) {
    data class Data(
        @c_2("")
        val data: String
    )
}
