/*
 * Blocks edits that would leave the field holding text outside an allowed number shape. The filter
 * builds the text as it would look after the edit and matches it against digits and group
 * separators, optionally followed by the decimal separator and up to decimalPlaces digits. On a
 * mismatch it returns an empty string, which drops the edit. On a match it returns null, which
 * keeps the edit.
 */
package com.calvetia.calvetia.util

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

internal class DecimalPlacesInputFilter(
    decimalPlaces: Int,
    decimalSeparator: String,
    groupSeparator: String,
) : InputFilter {

    /**
     * For example, 2, "." and "," give [\d,]*(\.\d{0,2})?
     */
    private val regexPattern: String = "[\\d" +
            groupSeparator +
            "]*(\\" +
            decimalSeparator +
            "\\d{0," +
            decimalPlaces +
            "})?"

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val regex = Regex(regexPattern)
        // Regex.matches requires the whole text to match, not just a part.
        return (TextUtils.concat(
            dest?.subSequence(0, dstart),
            source?.subSequence(start, end),
            dest?.subSequence(dend, dest.length)
        ))
            .takeUnless(regex::matches)
            ?.let { "" }
    }
}
