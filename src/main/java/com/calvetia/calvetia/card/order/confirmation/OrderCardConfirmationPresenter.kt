package com.calvetia.calvetia.card.order.confirmation

/**
 * Single action triggered by the done button.
 */
interface OrderCardConfirmationPresenter {
    /**
     * Moves on to the next screen and takes no input from this one.
     */
    fun done()
    fun destroy()
}
