/*
 * Carries a country's name, code fields and nationality, plus a registrationAllowed flag; every
 * field is required.
 */
package com.calvetia.calvetia.local.model

data class CountryItem(
    val enShortName: String,

    val numCode: String,

    val alphaTwoCode: String,

    val nationality: String,

    val registrationAllowed: Boolean
)
