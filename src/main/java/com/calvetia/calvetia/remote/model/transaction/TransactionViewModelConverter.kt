/*
 * Formats an amount string by currency code: GGM goes through formatCurrencyType, other codes
 * through CurrencyUtil, and a null code gives an empty string.
 */
package com.calvetia.calvetia.remote.model.transaction

import com.calvetia.calvetia.extension.formatCurrencyType
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.service.currency.CurrencyUtil

fun String.isoCurrencyConversion(currency: String?): String {
    return if (currency == CurrencyType.GGM.getCode()) {
        formatCurrencyType(CurrencyType.GGM)
    } else if (currency != null) {
        try {
            CurrencyUtil.formatCurrency(currency, this.toDouble())
        } catch (exception: Exception) {
            this
        }
    } else {
        ""
    }
}
