package com.calvetia.calvetia.remote.model.client

import com.calvetia.calvetia.remote.model.client.AddressFieldNames.CITY
import com.calvetia.calvetia.remote.model.client.AddressFieldNames.COUNTRY
import com.calvetia.calvetia.remote.model.client.AddressFieldNames.COUNTY
import com.calvetia.calvetia.remote.model.client.AddressFieldNames.FLAT_NUMBER
import com.calvetia.calvetia.remote.model.client.AddressFieldNames.HOUSE_NAME_NUMBER
import com.calvetia.calvetia.remote.model.client.AddressFieldNames.POST_CODE
import com.calvetia.calvetia.remote.model.client.AddressFieldNames.STREET_NAME
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so an address can be built with only some parts filled in. The keys
 * come from AddressFieldNames so each name is defined in one place. Flat number and house name or
 * number are kept as separate fields.
 */
data class AddressRequest(

    @c_2(FLAT_NUMBER)
    val flatNumber: String?,

    @c_2(HOUSE_NAME_NUMBER)
    val houseNameNumber: String?,

    @c_2(STREET_NAME)
    val streetName: String?,

    @c_2(CITY)
    val city: String?,

    @c_2(COUNTY)
    val county: String?,

    @c_2(COUNTRY)
    val country: String?,

    @c_2(POST_CODE)
    val postCode: String?

)
