/*
 * Formats a digits-only SSN into dash-separated groups according to the country code, which is
 * upper-cased before matching. Input that is not an unsigned integer or not nine characters long,
 * or that comes with an unmatched or null code, yields the fallback return value.
 */
package com.calvetia.calvetia.registration.personaldetails

import java.util.Locale

class SsnFormatter {
    companion object {

        fun format(input: String, countryCode: String?): String {
            // Rejects input that already holds dashes or spaces, so formatted text is never
            // reformatted.
            if (input.toULongOrNull() != null) {
                when (countryCode?.uppercase(Locale.getDefault())) {
                    "" -> {
                        if (input.length == 9) {
                            return formatSsn(input, 5)
                        }
                    }
                    "" -> {
                        if (input.length == 9) {
                            return formatSsn(input, 6)
                        }
                    }
                }
            }
            return ""
        }

        // Inserts a dash after the third character and another at secondDelimiterPosition
        private fun formatSsn(input: String, secondDelimiterPosition: Int): String {
            // For "123456789", position 5 gives "123-45-6789" and position 6 gives "123-456-789".
            val s1 = input.substring(0, 3)
            val s2 = input.substring(3, secondDelimiterPosition)
            val s3 = input.substring(secondDelimiterPosition)
            return StringBuilder().apply {
                append(s1)
                    .append('-')
                    .append(s2)
                    .append('-')
                    .append(s3)
            }.toString()
        }
    }
}
