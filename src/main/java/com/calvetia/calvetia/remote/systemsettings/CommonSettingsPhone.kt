/*
 * Parcelable phone setting with display and call strings. Both default to null when the JSON
 * leaves them out.
 */
package com.calvetia.calvetia.remote.systemsettings

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonSettingsPhone(
    @SerializedName("display")
    private val display: String? = null,
    @SerializedName("call")
    val call: String? = null
) : Parcelable
