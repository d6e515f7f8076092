/*
 * Holds a nationality and a numCode, both private and defaulting to empty strings.
 */
package com.calvetia.calvetia.local.model

data class CountriesItem(

	private val nationality: String = "",

	private val numCode: String = ""
)
