/*
 * Parcelable currency entry. All parameters have defaults, so absent JSON fields stay false or
 * null.
 */
package com.calvetia.calvetia.remote.systemsettings

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingsCurrency(
    @SerializedName("default")
    val default: Boolean = false,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("min_amount")
    val minAmount: String? = null,
    @SerializedName("limits_message")
    val limitsMessage: String? = null
) : Parcelable
