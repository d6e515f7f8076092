/*
 * Wraps a private, mutable, nullable list of CountriesItem that starts as null.
 */
package com.calvetia.calvetia.local.model

data class ResidenceRequestDataModel(

	private var countries: List<CountriesItem>? = null
)
