/*
 * Starts the link request and releases it with the view.
 */
package com.calvetia.calvetia.currencies.linkcard.linking

interface LinkConfirmLoadingPresenter {
    fun start()
    fun destroy()
}
