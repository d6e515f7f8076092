package com.calvetia.calvetia.remote.model.client

import com.google.gson.annotations.SerializedName as c_2

/**
 * ssn and dob are the only nullable top-level fields, so they may be left unset. name, address and
 * tcResponse must always be supplied.
 */
data class UpdateClientRequest (
        @field:c_2("name")
        val name: Name,

        @field:c_2("ssn")
        val ssn: String?,

        @field:c_2("dob")
        val dob: String?,

        @field:c_2("address")
        val address: Address,

        @field:c_2("tc_response")
        val tcResponse: String
) {
    /**
     * Every name part is a non-null String, so callers must pass all four, even an unused middle
     * name.
     */
    data class Name (
            @field:c_2("title")
            val title: String,

            @field:c_2("first_name")
            val firstName: String,

            @field:c_2("middle_name")
            val middleName: String,

            @field:c_2("last_name")
            val lastName: String

    )

    /**
     * Every address part may be null. Note that country is keyed "countryCode" in camelCase,
     * unlike the snake_case keys beside it.
     */
    data class Address (
            @field:c_2("city")
            val city: String?,

            @field:c_2("county")
            val county: String?,
            @field:c_2("countryCode")
            val country: String?,
            @field:c_2("flat_number")
            val flatNumber: String?,

            @field:c_2("house_name_number")
            val houseNameNumber: String?,

            @field:c_2("street_name")
            val streetName: String?,

            @field:c_2("post_code")
            val post_code: String?
    )

}
