/*
 * Holds one strategy's parameters as Gson reads them; every field is nullable, so an absent key
 * stays null, and countries can come as a plain list or as CountryValue groups.
 */
package com.calvetia.calvetia.remote.model.feature

import com.google.gson.annotations.SerializedName

data class Parameters(
    @SerializedName("enabled")
    val enabled: Boolean?,
    @SerializedName("version")
    val version: String?,
    @SerializedName("version_code")
    val versionCode: Int?,
    @SerializedName("country_values")
    val countryValues: List<CountryValue>?,
    @SerializedName("countries")
    val countries: List<String>?,
    @SerializedName("frequency")
    val frequency: String?,
    @SerializedName("message_id")
    val messageId: Int?
)
