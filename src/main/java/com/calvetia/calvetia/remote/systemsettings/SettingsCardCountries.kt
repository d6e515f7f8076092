/*
 * Parcelable card-country setting with a private warning message and a list of country strings.
 * Each is null when not supplied.
 */
package com.calvetia.calvetia.remote.systemsettings

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingsCardCountries(
    @SerializedName("warning_message") private val warningMessage: String? = null,
    @SerializedName("countries") val countries: List<String>? = null
) : Parcelable
