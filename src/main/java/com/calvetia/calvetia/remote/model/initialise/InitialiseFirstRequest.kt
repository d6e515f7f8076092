/*
 * Request body carrying API version, device identifier and hardware string under short JSON keys
 * "v", "did", "hw".
 */
package com.calvetia.calvetia.remote.model.initialise

import com.google.gson.annotations.SerializedName

data class InitialiseFirstRequest(
    @SerializedName("v")
    val apiVersion: String,
    @SerializedName("did")
    val deviceId: String,
    @SerializedName("hw")
    val hardware: String
)
