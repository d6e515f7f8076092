/*
 * Gson-mapped body of a failed API call: result code, nested details, error code and message,
 * per-field errors and an optional redirect URL.
 */
package com.calvetia.calvetia.remote.model

import com.google.gson.annotations.SerializedName

data class ErrorResponseDataModel(
    @SerializedName("result")
    val result: Int,
    @SerializedName("data")
    val data: Data,
    val error_code: Int,
    val error_message: String,
    val errors: List<FieldError>,
    @SerializedName("redirect_url")
    val redirectUrl: String?,
) {
    data class Data(
        @SerializedName("details")
        val description: String = "",

        @SerializedName("failure_reason_code")
        val failureReasonCode: String? = "",

        @SerializedName("failure_message")
        val failureMessage: String? = "",
    )

    data class FieldError(val identifier: String, val reason: String)
}
