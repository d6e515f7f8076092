package com.calvetia.calvetia.exchange.transfer

/**
 * Fetches data required to transfer funds and routes to corresponding views.
 */
internal interface TransferPresenter {
    /**
     * Transfer funds.
     */
    fun convert()

    /**
     * Cleanup resources and drop the view.
     */
    fun destroy()
}
