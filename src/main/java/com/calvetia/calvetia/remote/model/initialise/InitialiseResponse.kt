/*
 * Gson target for an initialise reply: an integer result plus a nested Data holding a session
 * token ("st") and an "r1" string.
 */
package com.calvetia.calvetia.remote.model.initialise

import com.google.gson.annotations.SerializedName

data class InitialiseResponse(
    @SerializedName("result")
    val result: Int,
    @SerializedName("data")
    val data: Data
) {

    data class Data(
        @SerializedName("st")
        val sessionToken: String,
        @SerializedName("r1")
        val r1: String
    )
}
