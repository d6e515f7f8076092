/*
 * Lifecycle hooks that the not-whitelisted controller calls on attach and on destroy.
 */
package com.calvetia.calvetia.card.notwhitelisted

interface NotWhitelistedCardPresenter {
    fun start()
    fun destroy()
}
