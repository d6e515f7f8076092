/*
 * Builds a DateOfBirth from numbers, with a 1-based month, so create(2000, 3, 5) is March.
 */
@file:JvmName("DateOfBirthKt")

package com.calvetia.calvetia.registration.personaldetails

import java.util.Locale

fun create(year: Int, month: Int, day: Int, locale: Locale): DateOfBirth =
    DateOfBirth("$year/$month/$day", locale)
