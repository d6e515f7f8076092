/*
 * Contract the amount screen calls into: startup, amount, message and currency-position changes,
 * and continuing onward.
 */
package com.calvetia.calvetia.send.amount

interface PeerToPeerAmountPresenter {
    fun getGroupingSeparator(): Char
    fun getDecimalSeparator(): Char

    fun start()
    fun onContinue()
    fun onAmountChanged(amountString: String)
    fun onMessageChanged(message: String)
    fun onCurrencySelected(currencyPosition: Int)
}
