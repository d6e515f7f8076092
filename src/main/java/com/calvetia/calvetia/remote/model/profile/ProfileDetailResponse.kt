/*
 * A Gson model of a profile reply whose fields sit under a data key, split into name, address and
 * mobile number groups.
 */
package com.calvetia.calvetia.remote.model.profile

import com.google.gson.annotations.SerializedName

data class ProfileDetailResponse(
    @SerializedName("data")
    val data: Data
) {
    /**
     * Gson sets these fields by reflection, so a key absent from the reply leaves its field null
     * whatever the Kotlin type says.
     */
    data class Data(
        @SerializedName("email")
        val email: String,
        @SerializedName("country_of_residence")
        val countryOfResidence: String,
        @SerializedName("nationality")
        val nationality: String,
        @SerializedName("dob")
        val dob: String?,
        @SerializedName("name")
        val name: Name,
        @SerializedName("address")
        val address: Address,
        @SerializedName("mobile_number")
        val mobileNumber: MobileNumber
    )

    /**
     * Every name part may be null, including the first and last names.
     */
    data class Name(
        @SerializedName("title")
        val title: String?,
        @SerializedName("first_name")
        val firstName: String?,
        @SerializedName("middle_names")
        val middleNames: String?,
        @SerializedName("last_name")
        val lastName: String?
    )

    /**
     * The JSON key city maps to town, and every address part may be null.
     */
    data class Address(
        @SerializedName("flat_number")
        val flatNumber: String?,
        @SerializedName("house_name_number")
        val houseNameNumber: String?,
        @SerializedName("street_name")
        val streetName: String?,
        @SerializedName("city")
        val town: String?,
        @SerializedName("county")
        val county: String?,
        @SerializedName("post_code")
        val postCode: String?
    )

    /**
     * The country_code and number values arrive separately, and either may be null.
     */
    data class MobileNumber(
        @SerializedName("country_code")
        val countryCode: String?,
        @SerializedName("number")
        val number: String?
    )
}
