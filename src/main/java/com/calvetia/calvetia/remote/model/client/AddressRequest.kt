/*
 * Gson request body describing a postal address as seven optional string parts, keyed by the
 * AddressFieldNames constants.
 */
package com.calvetia.calvetia.remote.model.client

import com.calvetia.calvetia.remote.model.client.AddressFieldNames.CITY
import com.calvetia.calvetia.remote.model.client.AddressFieldNames.COUNTRY
import com.calvetia.calvetia.remote.model.client.AddressFieldNames.COUNTY
import com.calvetia.calvetia.remote.model.client.AddressFieldNames.FLAT_NUMBER
import com.calvetia.calvetia.remote.model.client.AddressFieldNames.HOUSE_NAME_NUMBER
import com.calvetia.calvetia.remote.model.client.AddressFieldNames.POST_CODE
import com.calvetia.calvetia.remote.model.client.AddressFieldNames.STREET_NAME
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers may send a partial address; a default Gson instance
 * leaves null properties out of the JSON rather than writing null, and editing a constant in
 * AddressFieldNames changes the key sent here.
 */
data class AddressRequest(

    @SerializedName(FLAT_NUMBER)
    val flatNumber: String?,

    @SerializedName(HOUSE_NAME_NUMBER)
    val houseNameNumber: String?,

    @SerializedName(STREET_NAME)
    val streetName: String?,

    @SerializedName(CITY)
    val city: String?,

    @SerializedName(COUNTY)
    val county: String?,

    @SerializedName(COUNTRY)
    val country: String?,

    @SerializedName(POST_CODE)
    val postCode: String?

)
