package com.calvetia.calvetia.transaction.pending.detail

/**
 * View that shows the details of a Pending Transaction.
 */
interface PendingTransactionDetailView {
    /**
     * Shows the status of the transaction.
     */
    fun showStatus(statusHeader: String, status: String)

    /**
     * Shows the amount of the transaction.
     * amountHeader - the title of the amount
     * amount - the value of the amount
     * amountDefault - the default value of the amount
     * strikeThrough - whether the amount is shown struck through
     */

    fun showAmount(
        amountHeader: String,
        amount: String,
        amountDefault: String? = null,
        strikeThrough: Boolean = false
    )

    /**
     * Shows the type of the transaction.
     */
    fun showType(typeHeader: String, type: String)

    /**
     * Shows the date of the transaction.
     */
    fun showDate(dateHeader: String, date: String)

    /**
     * Shows the message of the transaction.
     */
    fun showMessage(messageHeader: String, message: String)

    /**
     * Shows the rate of the transaction.
     */
    fun showRate(rateHeader: String, rate: String)

    /**
     * Shows the description of the transaction.
     */
    fun showDescription(descriptionHeader: String, description: String)

    /**
     * Shows the fee of the transaction.
     */
    fun showFee(feeHeader: String, fee: String)
}
