/*
 * Gson request body that sends the pin string under the JSON key "pin".
 */
package com.calvetia.calvetia.remote.pincode

import com.google.gson.annotations.SerializedName

data class GetPinCodeRequestDataModel(
    @SerializedName("pin")
    private var pin: String
)
