/*
 * Request body holding one string that Gson writes under "pask".
 */
package com.calvetia.calvetia.remote.model.registerdevice

import com.google.gson.annotations.SerializedName

data class RegisterDeviceRequest(
    @SerializedName("pask")
    val pask: String
)
