/*
 * Lifecycle calls the link-loading controller drives: start, retry on confirm, destroy.
 */
package com.calvetia.calvetia.currencies.linkcard.loading

interface LinkLoadingPresenter {
    fun start()
    fun retry()
    fun destroy()
}
