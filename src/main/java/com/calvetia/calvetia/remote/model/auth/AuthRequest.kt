/*
 * Request body holding one string, which Gson serializes under the JSON key "pask".
 */
package com.calvetia.calvetia.remote.model.auth

import com.google.gson.annotations.SerializedName

data class AuthRequest(
    @SerializedName("pask") val pask: String
)
