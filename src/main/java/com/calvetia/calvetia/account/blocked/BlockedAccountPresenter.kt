/*
 * Screen actions and the teardown call that the blocked-account controller forwards to its
 * presenter.
 */
package com.calvetia.calvetia.account.blocked

interface BlockedAccountPresenter {

    fun onLogout()

    fun onContactSupport()

    fun destroy()
}
