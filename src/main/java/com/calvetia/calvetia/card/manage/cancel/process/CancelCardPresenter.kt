package com.calvetia.calvetia.card.manage.cancel.process

/**
 * Starts cancelling the card this presenter was created for.
 */
interface CancelCardPresenter {
    fun cancelCard()

    /**
     * Drops the request still running, so it can't navigate once the view is gone.
     */
    fun destroy()
}
