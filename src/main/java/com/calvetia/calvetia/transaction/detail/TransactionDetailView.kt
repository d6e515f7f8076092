/*
 * Callbacks the presenter uses to fill the detail dialog, one header-value pair per row. By
 * default, setAmount shows no default amount and no strike-through.
 */
package com.calvetia.calvetia.transaction.detail

interface TransactionDetailView {
    fun showStatus(statusHeader: String, status: String)
    fun setAmount(amountHeader: String, amount: String, amountDefault: String? = null, strikeThrough: Boolean = false)
    fun showType(typeHeader: String, type: String)
    fun showDate(dateHeader: String, date: String)
    fun showMessage(messageHeader: String, message: String)
    fun showRate(rateHeader: String, rate: String)
    fun showDescription(descriptionHeader: String, description: String)
    fun showFee(feeHeader: String, fee: String)
}
