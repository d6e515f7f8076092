/*
 * Formats an amount with the default locale's currency pattern, but replaces the currency symbol
 * with the given code followed by one space.
 */
package com.calvetia.calvetia.service.currency

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

object CurrencyUtil {
    fun formatCurrency(isoCurrencyCode: String, amount: Double, decimalPlaces: Int? = null): String {
        val currencyFormat = NumberFormat.getCurrencyInstance() as DecimalFormat
        val decimalFormatSymbols: DecimalFormatSymbols = currencyFormat.decimalFormatSymbols
        // This getter returns a copy of the symbols, so the changes take effect only once the copy
        // is assigned back below.
        decimalFormatSymbols.currencySymbol = isoCurrencyCode
        // The space is added only when it is missing; for example, "EUR" becomes "EUR " and "EUR "
        // stays as it is.
        if (!decimalFormatSymbols.currencySymbol.endsWith(" ")) {
            decimalFormatSymbols.currencySymbol = decimalFormatSymbols.currencySymbol + " "
        }
        // Set the symbols
        currencyFormat.decimalFormatSymbols = decimalFormatSymbols

        // When decimalPlaces is null, the locale's default fraction digits are kept. Otherwise the
        // count is fixed exactly: in a US English locale, formatCurrency("GGM", 1.5, 4) gives "GGM
        // 1.5000".
        decimalPlaces?.let {
            currencyFormat.maximumFractionDigits = it
            currencyFormat.minimumFractionDigits = it
        }
        return currencyFormat.format(amount)
    }
}
