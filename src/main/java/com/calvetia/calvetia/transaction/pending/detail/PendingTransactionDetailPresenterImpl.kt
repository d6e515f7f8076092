/*
 * Fills a detail view with header and value pairs for one pending-transaction item, taking headers
 * from the string service and values from the item. Date, type, description and amount are always
 * sent; rate, status, fee and message are sent only when not blank. After destroy, every view call
 * is skipped.
 */
package com.calvetia.calvetia.transaction.pending.detail

import com.calvetia.calvetia.service.string.StringService
import com.calvetia.calvetia.transaction.pending.models.PendingTransactionsAdapterItem

class PendingTransactionDetailPresenterImpl(
    private var view: PendingTransactionDetailView?,
    private val item: PendingTransactionsAdapterItem,
    private val stringService: StringService
): PendingTransactionDetailPresenter {
    /**
     * Sends the item's details to the view; optional rows only when not blank.
     */
    override fun showDetails() {
        view?.showDate(stringService.dateHeader(), item.dateTimeFormatted)
        view?.showType(stringService.typeHeader(), item.type)
        view?.showDescription(stringService.descriptionHeader(), item.description)
        // A blank default leaves out both amountDefault and strikeThrough, so the view gets null
        // and false even when item.strikeThrough is true.
        if (item.amountDefault.isNotBlank()) {
            view?.showAmount(stringService.amountHeader(), item.amount, item.amountDefault, item.strikeThrough)
        } else view?.showAmount(stringService.amountHeader(), item.amount)
        if (item.rate.isNotBlank()) {
            view?.showRate(stringService.rateHeader(), item.rate)
        }
        if (item.status.isNotBlank()) {
            view?.showStatus(stringService.statusHeader(), item.status)
        }
        if (item.fee.isNotBlank()) {
            view?.showFee(stringService.feeHeader(), item.fee)
        }
        if (item.message.isNotBlank()) {
            view?.showMessage(stringService.messageHeader(), item.message)
        }
    }

    /**
     * This function will be called when you want release the View
     */
    override fun destroy() {
        view = null
    }
}
