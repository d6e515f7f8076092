/*
 * Describes the JSON body sent to update a client. Gson writes each property under its
 * SerializedName key, so the Kotlin names can differ from the wire names. The name and address are
 * written as nested objects.
 */
package com.calvetia.calvetia.remote.model.client

import com.google.gson.annotations.SerializedName

/**
 * Name, address and tcResponse are required, while ssn and dob may be null. tcResponse is written
 * under the key tc_response.
 */
data class UpdateClientRequest (
        @field:SerializedName("name")
        val name: Name,

        @field:SerializedName("ssn")
        val ssn: String?,

        @field:SerializedName("dob")
        val dob: String?,

        @field:SerializedName("address")
        val address: Address,

        @field:SerializedName("tc_response")
        val tcResponse: String
) {
    /**
     * All four parts are non-null, so callers must supply a value for each one, including
     * middleName.
     */
    data class Name (
            @field:SerializedName("title")
            val title: String,

            @field:SerializedName("first_name")
            val firstName: String,

            @field:SerializedName("middle_name")
            val middleName: String,

            @field:SerializedName("last_name")
            val lastName: String

    )

    /**
     * Every address field may be null. The country property is written under the camelCase key
     * countryCode, unlike the snake_case keys around it.
     */
    data class Address (
            @field:SerializedName("city")
            val city: String?,

            @field:SerializedName("county")
            val county: String?,
            @field:SerializedName("countryCode")
            val country: String?,
            @field:SerializedName("flat_number")
            val flatNumber: String?,

            @field:SerializedName("house_name_number")
            val houseNameNumber: String?,

            @field:SerializedName("street_name")
            val streetName: String?,

            @field:SerializedName("post_code")
            val post_code: String?
    )

}
