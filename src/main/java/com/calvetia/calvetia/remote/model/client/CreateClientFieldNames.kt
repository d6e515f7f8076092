/*
 * Fixed string keys for the email, mobile number and country code fields when creating a client.
 */
package com.calvetia.calvetia.remote.model.client

object CreateClientFieldNames {
    const val EMAIL = "email"
    const val MOBILE_NUMBER = "mobile_number"
    const val MOBILE_COUNTRY_CODE = "country_code"
}
