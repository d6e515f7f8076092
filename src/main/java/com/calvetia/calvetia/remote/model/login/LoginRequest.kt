/*
 * Gson login request body sent with the JSON keys "email" and "pwdk".
 */
package com.calvetia.calvetia.remote.model.login

import com.google.gson.annotations.SerializedName

data class LoginRequest(@SerializedName("email") val email: String, @SerializedName("pwdk") val pwdk: String)
