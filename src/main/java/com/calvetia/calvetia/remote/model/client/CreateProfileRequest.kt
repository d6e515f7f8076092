/*
 * Gson request body for creating a full profile: name, mobile number and address are sent as
 * nested objects, and the other values as flat keys.
 */
package com.calvetia.calvetia.remote.model.client

import com.google.gson.annotations.SerializedName

/**
 * Only countryOfResidence is non-nullable at the top level; every other string may be null.
 */
data class CreateProfileRequest(
    @SerializedName("name")
    val name: Name,
    @SerializedName("email")
    val email: String?,
    @SerializedName("mobile_number")
    val mobileNumber: Mobile,
    @SerializedName("ssn")
    val ssn: String?,
    @SerializedName("dob")
    val dob: String?,
    @SerializedName("pwdk")
    val pwdk: String?,
    @SerializedName("pask")
    val pask: String?,
    @SerializedName("address")
    val address: Address,
    @SerializedName("referral_code")
    val referralCode: String?,
    @SerializedName("nationality")
    val nationality: String?,
    @SerializedName("country_of_residence")
    val countryOfResidence: String
) {
    /**
     * All four name parts are non-nullable, so a missing middle name must be passed as some
     * string.
     */
    data class Name(
        @SerializedName("title")
        val title: String,
        @SerializedName("first_name")
        val firstName: String,
        @SerializedName("middle_name")
        val middleName: String,
        @SerializedName("last_name")
        val lastName: String
    )

    /**
     * Unlike the Mobile in CreateClientRequest, both fields here are non-nullable.
     */
    data class Mobile(
        @SerializedName("country_code")
        val countryCode: String,
        @SerializedName("number")
        val number: String
    )

    /**
     * All fields are nullable, and country is written under the camelCase key "countryCode" while
     * the others use snake_case.
     */
    data class Address(
        @SerializedName("city")
        val city: String?,
        @SerializedName("county")
        val county: String?,
        @SerializedName("countryCode")
        val country: String?,
        @SerializedName("flat_number")
        val flatNumber: String?,
        @SerializedName("house_name_number")
        val houseNameNumber: String?,
        @SerializedName("street_name")
        val streetName: String?,
        @SerializedName("post_code")
        val post_code: String?
    )
}
