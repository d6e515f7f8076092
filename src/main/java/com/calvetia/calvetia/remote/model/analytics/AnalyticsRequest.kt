/*
 * A Gson body that nests the three identifier parts under the firebase, airship and adjust keys.
 */
package com.calvetia.calvetia.remote.model.analytics

import com.google.gson.annotations.SerializedName

data class AnalyticsRequest(
    @SerializedName("firebase")
    val firebaseData: FirebaseData,
    @SerializedName("airship")
    val airshipData: AirshipData,
    @SerializedName("adjust")
    val adjustData: AdjustData
)
