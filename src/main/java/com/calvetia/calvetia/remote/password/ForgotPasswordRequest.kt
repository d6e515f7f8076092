/*
 * A Gson body that sends the email for a password reset request.
 */
package com.calvetia.calvetia.remote.password

import com.google.gson.annotations.SerializedName

data class ForgotPasswordRequest(
    @SerializedName("email")
    val email: String
)
