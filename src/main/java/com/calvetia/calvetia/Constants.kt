/*
 * Groups empty nested objects under Constants. Its companion holds a string list and a lazily
 * built map from three-letter country codes to country-only locales.
 */
package com.calvetia.calvetia

import java.util.Locale

class Constants {

    object BundleKeys

    object Cardload

    object Stripe

    object CommonTags

    object EditTextMasks

    object EmailTypes

    object BiometricsKeys

    object RegEx

    object CountryCodes

    object RequestHeaderValues

    object RequestHeaderNames

    object Date

    companion object {

        val valueList = arrayListOf("7g9Xd+mBMsga49ITK35/Gn4rOLQ=", "jRrI8vWo3LNa6d+UWSprtR2c+ys=")

        // ISO 3166 alpha-3 country code to locale
        val ISO3CountryMap: HashMap<String, Locale> by lazy {
            // Built once, on first read. Locale("", code) carries only a country, so "DE" from
            // getISOCountries is stored under its three-letter key "DEU".
            val map = HashMap<String, Locale>()
            val iso2s = Locale.getISOCountries()
            for (s in iso2s) {
                val locale = Locale("", s)
                map[locale.isO3Country] = locale
            }
            map
        }

    }

}
