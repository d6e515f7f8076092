/*
 * Parses locale-formatted numbers by removing grouping separators and then turning the decimal
 * separator into a dot. For example, with '.' for grouping and ',' for decimals, "1.234,5" becomes
 * 1234.5. Input that still cannot be parsed yields zero.
 */
package com.calvetia.calvetia.util

import java.math.BigDecimal

class BigDecimalLocalisedCreator(decimalSeparatorIn: Char, groupingSeparatorIn: Char) {

    private val decimalSeparator: String = decimalSeparatorIn.toString()
    private val groupingSeparator: String = groupingSeparatorIn.toString()

    fun parseLocalised(input: String): BigDecimal {
        val result = input.replace(groupingSeparator, "")
                .replace(decimalSeparator, ".")
        return try {
            BigDecimal(result)
        } catch (e: NumberFormatException) {
            BigDecimal.ZERO
        }
    }
}
