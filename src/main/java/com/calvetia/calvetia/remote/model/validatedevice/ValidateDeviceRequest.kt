/*
 * Gson request body that sends the otpk value under the JSON key "otpk".
 */
package com.calvetia.calvetia.remote.model.validatedevice

import com.google.gson.annotations.SerializedName

data class ValidateDeviceRequest(
    @SerializedName("otpk")
    val otpk: String
)
