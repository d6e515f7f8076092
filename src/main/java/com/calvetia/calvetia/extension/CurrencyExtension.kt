package com.calvetia.calvetia.extension

import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyType
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Formats a currency amount string with the currency sign as prefix or suffix and the chosen precision.
 *
 * Formats the amount with 4 decimal places for high-precision display
 * or 2 decimal places for standard display. Optionally hides the currency
 * sign and/or returns an empty string for zero values.
 *
 * @param currency The [Currency] object containing the display information
 * @param showCurrencySign Whether to include the currency sign in the formatted output
 * @param forceHighPrecision If `true`, always uses 4 decimal places regardless of currency type
 * @param returnEmptyForZero If `true`, returns an empty string when the result is a zero amount ("0.0000" or "0.00")
 * @return Formatted currency string with optional sign and precision
 *
 * ## Format Rules
 * **Fiat currencies (isFiat = true):**
 * - Sign before the amount
 *
 * **Other currencies (isFiat = false):**
 * - Sign after the amount
 *
 * @see Currency For currency type information
 * @see formatCurrencyType For similar formatting using [CurrencyType]
 */
internal fun String.formatCurrency(
        currency: Currency,
        showCurrencySign: Boolean = true,
        forceHighPrecision: Boolean = false,
        returnEmptyForZero: Boolean = false,
): String {
    // toBigDecimal throws NumberFormatException on a non-numeric or empty string.
    val bdAmount = toBigDecimal()
    // Formatters use the default locale's grouping and decimal symbols, e.g. 1234.5 gives
    // "1,234.50" in an English locale.
    val highPrecisionFormatter = DecimalFormat("#,##0.0000")
    val standardFormatter = DecimalFormat("#,##0.00")

    // Fiat puts the sign first ("£1.00"), others put it last ("1.00BTC"-style); hiding the sign
    // later relies on this placement.
    val formattedAmount = when {
        // Fiat currencies
        currency.isFiat() -> {
            // HALF_EVEN rounds ties to the even digit: 2.125 to two places gives 2.12, 2.135 gives
            // 2.14.
            if (forceHighPrecision) {
                currency.getDisplayPrefix() +
                        highPrecisionFormatter.format(
                                bdAmount.setScale(4, RoundingMode.HALF_EVEN)
                        )
            } else {
                currency.getDisplayPrefix() +
                        standardFormatter.format(
                                bdAmount.setScale(2, RoundingMode.HALF_EVEN)
                        )
            }
        }

        // Crypto currencies
        else -> {
            if (forceHighPrecision) {
                highPrecisionFormatter
                        .format(bdAmount.setScale(4, RoundingMode.HALF_EVEN)) +
                        currency.getDisplayPrefix()
            } else {
                standardFormatter
                        .format(bdAmount.setScale(2, RoundingMode.HALF_EVEN)) +
                        currency.getDisplayPrefix()
            }
        }
    }

    val finalAmount = when {
        // The sign is stripped after formatting, so it is only removed from the side where it was
        // added.
        showCurrencySign.not() -> {
            when {
                currency.isFiat() -> formattedAmount.removePrefix(currency.getDisplayPrefix())
                else -> formattedAmount.removeSuffix(currency.getDisplayPrefix())
            }
        }

        else -> formattedAmount
    }

    // Handle zero value logic
    val separator = DecimalFormatSymbols.getInstance().decimalSeparator
    // The zero check compares text, so it matches only when the sign is hidden and the value is
    // under 1000; a sign-prefixed "£0.00" or negative "-0.00" is kept.
    return if (returnEmptyForZero) {
        val isZeroValue = if (forceHighPrecision) {
            // Uses the default locale's decimal separator, matching what DecimalFormat produced
            // above.
            finalAmount.equals("0${separator}0000", ignoreCase = true)
        } else {
            finalAmount.equals("0${separator}00", ignoreCase = true)
        }
        if (isZeroValue) "" else finalAmount
    } else {
        finalAmount
    }
}

// -------------------------------------------------------------------------
// Currency type
// -------------------------------------------------------------------------
internal fun String.formatCurrencyType(
        currencyType: CurrencyType,
        showCurrencySign: Boolean = true,
        forceHighPrecision: Boolean = false,
): String {
    val bdAmount = toBigDecimal()
    val highPrecisionFormatter = DecimalFormat("#,##0.0000")
    val standardFormatter = DecimalFormat("#,##0.00")

    val formattedAmount = when {
        // Fiat currencies
        currencyType.isFiat() -> {
            // GGM always gets 4 decimal places, whatever forceHighPrecision says.
            if (currencyType == CurrencyType.GGM || forceHighPrecision) {
                currencyType.getDisplayPrefix() + highPrecisionFormatter.format(
                        bdAmount.setScale(4, RoundingMode.HALF_EVEN)
                )
            } else {
                currencyType.getDisplayPrefix() + standardFormatter.format(
                        bdAmount.setScale(2, RoundingMode.HALF_EVEN)
                )
            }
        }

        // Crypto currencies
        else -> {
            if (currencyType == CurrencyType.GGM || forceHighPrecision) {
                highPrecisionFormatter.format(bdAmount.setScale(4, RoundingMode.HALF_EVEN)) +
                        currencyType.getDisplayPrefix()
            } else {
                standardFormatter.format(bdAmount.setScale(2, RoundingMode.HALF_EVEN)) +
                        currencyType.getDisplayPrefix()
            }
        }
    }

    return when {
        showCurrencySign.not() -> {
            when {
                currencyType.isFiat() -> formattedAmount.removePrefix(currencyType.getDisplayPrefix())
                else -> formattedAmount.removeSuffix(currencyType.getDisplayPrefix())
            }
        }

        else -> formattedAmount
    }
}

@JvmName("formatCurrencyTypeOf")
internal fun formatCurrencyType(amount: String, currencyType: CurrencyType) = amount.formatCurrencyType(currencyType)
