/*
 * A Gson model that reads the integer result field of a forgot-password reply.
 */
package com.calvetia.calvetia.remote.password

import com.google.gson.annotations.SerializedName

data class ForgotPasswordResponse(
    @SerializedName("result")
    val result: Int
)
