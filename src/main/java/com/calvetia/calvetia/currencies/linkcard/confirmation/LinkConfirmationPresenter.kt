/*
 * Callbacks the confirmation controller invokes on its presenter.
 */
package com.calvetia.calvetia.currencies.linkcard.confirmation

interface LinkConfirmationPresenter {
    fun start()
    fun destroy()
    fun onConfirm()
}
