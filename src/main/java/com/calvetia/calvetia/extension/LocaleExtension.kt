/*
 * Builds a Locale with an empty language and the receiver as its country code.
 */
package com.calvetia.calvetia.extension

import java.util.Locale

internal fun String.countryLocale() = Locale("", this)
