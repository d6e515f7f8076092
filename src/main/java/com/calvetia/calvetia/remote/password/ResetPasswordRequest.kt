/*
 * Gson request body with pwdk, code and email. The fields are private but are still written,
 * because Gson reads fields by reflection.
 */
package com.calvetia.calvetia.remote.password

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    @SerializedName("pwdk")
    private val pwdk: String,
    @SerializedName("code")
    private val code: String,
    @SerializedName("email")
    private val email: String
)
