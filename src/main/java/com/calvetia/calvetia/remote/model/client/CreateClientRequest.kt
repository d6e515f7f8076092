/*
 * Gson request body for creating a client: each property is written under its snake_case JSON key,
 * and the mobile number is sent as a nested object.
 */
package com.calvetia.calvetia.remote.model.client

import com.google.gson.annotations.SerializedName

data class CreateClientRequest(
    @SerializedName("email")
    val email: String?,
    @SerializedName("mobile_number")
    val mobileNumber: Mobile,
    @SerializedName("pwdk")
    val pwdk: String?,
    @SerializedName("referral_code")
    val referralCode: String?,
    @SerializedName("country_of_residence")
    val countryOfResidence: String?
) {
    /**
     * Both parts are nullable; with Gson's default settings a null part is left out of the nested
     * JSON.
     */
    data class Mobile(
        @SerializedName("country_code")
        val countryCode: String?,
        @SerializedName("number")
        val number: String?
    )
}
