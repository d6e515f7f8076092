/*
 * Parses a JSON object into a map from each key to a CountryModel.
 */
package com.calvetia.calvetia.remote.systemsettings

class CountriesResponse : HashMap<String, CountryModel>()
