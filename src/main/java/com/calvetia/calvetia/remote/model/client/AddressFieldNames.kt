/*
 * Holds JSON key constants for address fields, which AddressRequest uses as its SerializedName
 * keys.
 */
package com.calvetia.calvetia.remote.model.client

object AddressFieldNames {

    /**
     * Each key is const because annotation arguments must be compile-time constants.
     */
    const val FLAT_NUMBER = "flat_number"
    const val HOUSE_NAME_NUMBER = "house_name_number"
    const val STREET_NAME = "street_name"
    const val CITY = "city"
    const val COUNTY = "county"
    const val COUNTRY = "country"
    const val POST_CODE = "post_code"

}
