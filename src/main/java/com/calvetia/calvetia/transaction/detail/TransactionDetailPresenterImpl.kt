/*
 * Turns one transaction-history item into calls on the detail view, each pairing a header from the
 * string service with a value from the item. Date, type, description and amount are always sent.
 * Rate, status, fee and message are sent only when non-blank. After destroy nulls the view, every
 * view call is skipped.
 */
package com.calvetia.calvetia.transaction.detail

import com.calvetia.calvetia.service.string.StringService
import com.calvetia.calvetia.transaction.history.models.TransactionsHistoryAdapterItem

class TransactionDetailPresenterImpl(
    private var view: TransactionDetailView?,
    private val item: TransactionsHistoryAdapterItem,
    private val stringService: StringService
) : TransactionDetailPresenter {

    /** TransactionDetailPresenter */

    override fun loadDetails() {

        // show mandatory
        view?.showDate(stringService.dateHeader(), item.dateTimeFormatted)
        view?.showType(stringService.typeHeader(), item.type)
        view?.showDescription(stringService.descriptionHeader(), item.description)

        // A blank default amount selects the short overload, so the view gets null and false. For
        // example, a default of "" hides the default line and leaves strike-through off even if
        // the item's flag is set.
        if (!item.amountDefault.isBlank()) {
            view?.setAmount(stringService.amountHeader(), item.amount, item.amountDefault, item.strikeThrough)
        } else {
            view?.setAmount(stringService.amountHeader(), item.amount)
        }

        if (!item.rate.isBlank()) {
            view?.showRate(stringService.rateHeader(), item.rate)
        }

        if (!item.status.isBlank()) {
            view?.showStatus(stringService.statusHeader(), item.status)
        }

        if (!item.fee.isBlank()) {
            view?.showFee(stringService.feeHeader(), item.fee)
        }

        if (!item.message.isBlank()) {
            view?.showMessage(stringService.messageHeader(), item.message)
        }
    }

    override fun destroy() {
        view = null
    }
}
