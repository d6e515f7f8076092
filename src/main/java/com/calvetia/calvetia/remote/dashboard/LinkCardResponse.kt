/*
 * Response wrapper holding an integer result and a nested Data object that carries one string.
 */
package com.calvetia.calvetia.remote.dashboard

import com.google.gson.annotations.SerializedName

data class LinkCardResponse(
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
