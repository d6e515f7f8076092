/*
 * Pairs an optional list of country strings with a number, as Gson reads them.
 */
package com.calvetia.calvetia.remote.model.feature

import com.google.gson.annotations.SerializedName

data class CountryValue(
    @SerializedName("countries")
    val countries: List<String>?,
    @SerializedName("number")
    val number: Int
)
