/*
 * Settings as the server returns them: the same four booleans as the request plus the display
 * currency, a GDPR review flag and created and updated timestamps, each read from its snake_case
 * key.
 */
package com.calvetia.calvetia.remote.clientsettings

import com.google.gson.annotations.SerializedName

import java.util.Date

data class ClientSettingsResponse(
    @SerializedName("display_currency")
    val displayCurrency: String,
    @SerializedName("newsletters")
    val newsletters: Boolean,
    @SerializedName("updated_at")
    val updatedAt: Date,
    @SerializedName("gdpr_needs_review")
    val gdprNeedsReview: Boolean,
    @SerializedName("created_at")
    val createdAt: Date,
    @SerializedName("updates")
    val updates: Boolean,
    @SerializedName("share_data")
    val shareData: Boolean,
    @SerializedName("products")
    val products: Boolean

)
