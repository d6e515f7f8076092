/*
 * Operations the amount presenter drives on screen: recipient, currencies, balance and message
 * display, the keypad hint, exchange progress, checkout state and the amount field.
 */
package com.calvetia.calvetia.send.amount

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.send.currenciesadapter.PeerToPeerCurrenciesData
import com.calvetia.calvetia.service.currency.Currency

/**
 * An implementer must also satisfy SingleButtonDialogCallback.
 */
interface PeerToPeerAmountView : SingleButtonDialogCallback {
    fun showRecipient(recipientName: String, recipientEmail: String)
    /**
     * Rows carry a label, a selected flag and a code, which is the shape
     * PeerToPeerCurrenciesAdapter renders.
     */
    fun showCurrencies(currenciesList: List<PeerToPeerCurrenciesData>)
    fun showBalance(currency: Currency, amount: String, balance: String)
    fun showMessage(message: String)
    fun showKeypadInstruction()
    fun disableCheckout()
    fun clearMessage()
    fun hideKeypadInstruction()
    fun showExchangeProgress()
    fun showAmountCannotBeZero()
    fun setAmount(value: String)
    fun setHint(hintText: String)
    fun hideCurrencyList()
    fun hideConvertedAmount()
    fun hideExchangeProgress()
    fun enableCheckout()
}
