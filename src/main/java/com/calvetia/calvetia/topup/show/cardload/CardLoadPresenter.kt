/*
 * Lifecycle the card-load controller calls: start, confirm on dialogs, destroy.
 */
package com.calvetia.calvetia.topup.show.cardload

internal interface CardLoadPresenter {
    fun start()
    fun confirm()
    fun destroy()
}
