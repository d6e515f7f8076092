/*
 * Uppercases the first character and lowercases the rest, so "hELLO" becomes "Hello"; null or
 * empty input is returned unchanged.
 */
package com.calvetia.calvetia.extension

import java.util.Locale

fun String?.capitalize() = when {
    isNullOrEmpty() -> this
    else -> substring(0, 1).uppercase(Locale.getDefault()) + substring(1, length).lowercase(Locale.getDefault())
}
