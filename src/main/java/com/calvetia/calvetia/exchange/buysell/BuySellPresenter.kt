/*
 * Declares what the buy/sell exchange screen forwards to its presenter: lifecycle hooks, edits and
 * currency choices on the source and destination fields, swaps, conversion and balance refreshes,
 * fee updates and locale separators.
 */
package com.calvetia.calvetia.exchange.buysell

interface BuySellPresenter {

    fun onDestInputChanged(userInput: String)

    fun onSourceCurrencySelected(currencyPosition: Int)

    fun onSourceInputChanged(userInput: String)

    fun onDestCurrencySelected(currencyPosition: Int)

    fun onStart()

    fun onResume()

    fun onPause()

    fun stop()

    fun onClose()

    fun destroy()

    fun onTextFieldTouched(rememberedValue: String, isSource: Boolean)

    fun refreshConversion(force: Boolean)

    fun onSwapClicked()

    fun getDecimalSeparator(): Char

    fun getThousandsSeparator(): Char

    fun refreshBalances()

    fun updateFee(toString: String, feeLabel: String)
}
