/*
 * A Gson model with an integer result and the pin nested under data, read into Data.pinCode.
 */
package com.calvetia.calvetia.remote.pincode

import com.google.gson.annotations.SerializedName

data class GetPinCodeResponse(
    @SerializedName("data")
    val data: Data,
    @SerializedName("result")
    val result: Int
) {
    data class Data(
        @SerializedName("pin")
        val pinCode: String
    )
}
