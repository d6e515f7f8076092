/*
 * One country entry. Every field has a default, so a missing "registration_allowed" reads as false
 * and missing strings read as null.
 */
package com.calvetia.calvetia.remote.systemsettings

import com.google.gson.annotations.SerializedName

data class CountryModel(
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("registration_allowed")
    val registrationAllowed: Boolean = false,
    @SerializedName("nationality")
    val nationality: String? = null
)
