/*
 * Computes percentage fees and converts amounts using a Rate. Both use exact BigDecimal arithmetic
 * and do no rounding.
 */
package com.calvetia.calvetia.util

import com.calvetia.calvetia.remote.model.fee.FeeModel
import com.calvetia.calvetia.remote.model.rate.Rate
import com.calvetia.calvetia.service.currency.CurrencyType
import java.math.BigDecimal

internal class ExchangeCalculatorUtil() {
    /**
     * @return the fee amount in sourceCurrency
     */
    fun calculateFee(sourceAmount: BigDecimal, feeModel: FeeModel): BigDecimal {
        // The check compares strings, so a value like "0.0" still takes the multiply path and
        // yields zero. Dividing by 100 always ends in a finite decimal. For example, 200 with
        // "1.5" gives 200 × 0.015 = 3.
        return if (feeModel.percentage != "0") {
            sourceAmount.multiply(feeModel.percentage.toBigDecimal().divide(BigDecimal(100)))
        } else
            BigDecimal("0")
    }

    fun convertAmount(currencyType: CurrencyType, value: BigDecimal, rateDataModel: Rate, convertToCurrency: Boolean): BigDecimal {
        // The base branch is checked first. For the base currency, convertToCurrency true
        // multiplies by quoteToBase and false by baseToQuote. For the quote currency, the inverted
        // rate's fields are used instead.
        return when (currencyType.getCode()) {
            rateDataModel.base -> {
                if (convertToCurrency) value.multiply(rateDataModel.quoteToBase.toBigDecimal())
                else value.multiply(rateDataModel.baseToQuote.toBigDecimal())
            }
            rateDataModel.quote -> {
                if (convertToCurrency) value.multiply(rateDataModel.inverted.baseToQuote.toBigDecimal())
                else value.multiply(rateDataModel.inverted.quoteToBase.toBigDecimal())
            }
            else -> throw IllegalArgumentException("rateDataModel doesn't contain currency type ${currencyType.getCode()}")
        }
    }
}
