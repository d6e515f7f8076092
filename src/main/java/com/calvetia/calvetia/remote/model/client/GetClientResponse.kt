/*
 * Gson model of a client record received from the remote API. Each property is bound to a
 * snake_case JSON key through @SerializedName, and nested classes hold the phone number, name,
 * address and notification preferences. The address parts, date of birth, terms flag and
 * notification choices are nullable; the rest are typed non-null.
 */
package com.calvetia.calvetia.remote.model.client

import com.google.gson.annotations.SerializedName

data class GetClientResponse(
    @SerializedName("email") val email: String,
    @SerializedName("country_of_residence") val countryOfResidence: String,
    @SerializedName("mobile_number") val mobileNumber: MobileNumber,
    @SerializedName("address") val address: Address,
    @SerializedName("name") val name: Name,
    @SerializedName("dob") val dob: String?,
    @SerializedName("external_reference") val externalReference: String,
    @SerializedName("nationality") val nationality: String,
    @SerializedName("terms_and_conditions") val tcResponse: Boolean?,
    @SerializedName("status") val status: String,
    @SerializedName("notifications") val notifications: Notifications? = null
) {
    /**
     * Both parameters have defaults, so Kotlin also generates a no-argument constructor. Gson can
     * use it, which leaves number and countryCode as empty strings when their keys are absent.
     */
    data class MobileNumber(
        @SerializedName("number") val number: String = "",
        @SerializedName("country_code") val countryCode: String = ""
    )

    data class Name(
        @SerializedName("title") val title: String,
        @SerializedName("first_name") val firstName: String,
        @SerializedName("middle_name") val middleName: String,
        @SerializedName("last_name") val lastName: String
    )

    data class Address(
        @SerializedName("flat_number") val flatNumber: String?,
        @SerializedName("house_name_number") val houseNameNumber: String?,
        @SerializedName("street_name") val streetName: String?,
        @SerializedName("city") val city: String?,
        @SerializedName("county") val county: String?,
        @SerializedName("country") val country: String?,
        @SerializedName("post_code") val post_code: String?
    )

    data class Notifications(
        @SerializedName("marketing") val marketing: Boolean?,
        @SerializedName("push") val notifications: Boolean?
    )
}
