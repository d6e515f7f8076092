package com.calvetia.calvetia.exchange.transfer

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

/**
 * Handles user interaction and routes to corresponding presenter.
 */
internal interface TransferView : SingleButtonDialogCallback {
    /**
     * Show user that it is not possible to perform the transfer with the current account.
     */
    fun showInvalidAccountToast()

    /**
     * Show user that it is not possible to perform the transfer because of insufficient funds.
     */
    fun showInsufficientFundsToast()
}
