/*
 * Names a strategy and carries its optional Parameters; both fields are nullable for Gson.
 */
package com.calvetia.calvetia.remote.model.feature

import com.google.gson.annotations.SerializedName

data class Strategy(
    @SerializedName("name")
    val name: String?,
    @SerializedName("parameters")
    val parameters: Parameters?
)
