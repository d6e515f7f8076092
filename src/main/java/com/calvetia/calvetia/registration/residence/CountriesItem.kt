/*
 * Pair of mutable strings, with data-class equality over both fields.
 */
package com.calvetia.calvetia.registration.residence

data class CountriesItem(
    var numCode: String,
    var nationality: String
)
