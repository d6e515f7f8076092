/*
 * Gson-mapped redirect response whose nullable fields default to an empty Data, a zero result and
 * an empty URL.
 */
package com.calvetia.calvetia.remote.model

import com.google.gson.annotations.SerializedName

object RedirectDataResponse {
    data class Response(
        @SerializedName("data")
        val data: Data? = Data(),
        @SerializedName("result")
        val result: Int? = 0
    )

    data class Data(
        @SerializedName("api_url")
        val rawUrl: String? = ""
    )
}
