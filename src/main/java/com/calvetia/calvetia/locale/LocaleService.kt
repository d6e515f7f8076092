/*
 * Declares access to the current Locale, its language tag and two number-format separator
 * characters.
 */
package com.calvetia.calvetia.locale

import java.util.Locale

interface LocaleService {

    fun getMonetaryDecimalSeparator(): Char

    fun getGroupingSeparator(): Char

    fun getLocale(): Locale

    val languageTag: String
}
