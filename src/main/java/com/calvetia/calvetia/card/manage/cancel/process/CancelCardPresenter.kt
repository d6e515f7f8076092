package com.calvetia.calvetia.card.manage.cancel.process

/**
 * Starts cancelling the card this presenter was created for.
 */
interface CancelCardPresenter {
    fun cancelCard()
}
