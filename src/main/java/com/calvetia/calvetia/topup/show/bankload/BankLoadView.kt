/*
 * Display contract the bank-load presenter drives; each bank field method takes the value plus an
 * isHidden flag the presenter sets when that value is null or blank, and showCurrencies receives
 * the picker labels with the index to preselect.
 */
package com.calvetia.calvetia.topup.show.bankload

interface BankLoadView {
    fun showDescription(description: String)
    fun sendEmail(emailBody: String, emailSubject: String)
    fun showCurrency(currency: String)
    fun showCurrencies(currencies: List<String>, selectedItemPosition: Int)
    fun showExternalReference(value: String, isHidden: Boolean)
    fun showSortCode(value: String, isHidden: Boolean)
    fun showAccountName(value: String, isHidden: Boolean)
    fun showAccountNumber(value: String, isHidden: Boolean)
    fun showIban(value: String, isHidden: Boolean)
    fun showRoutingNumber(value: String, isHidden: Boolean)
    fun showSwiftCode(value: String, isHidden: Boolean)
    fun showBankName(value: String, isHidden: Boolean)
    fun showBankAddress(value: String, isHidden: Boolean)
    fun showCurrencyPicker()
    fun hideCurrencyPicker()
    fun showUsNotice()
    fun showUnsupportedCurrency()
}
