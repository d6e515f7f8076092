/*
 * Contract the controller drives: attaching and detaching the view, tab handlers, dialog
 * acknowledgement and final teardown.
 */
package com.calvetia.calvetia.dashboard.bottomnav

interface DashboardBottomNavPresenter {

    fun attachView()

    fun detachView()

    fun onDialogAcknowledged()

    fun onCurrenciesTabSelected()

    fun onCardTabSelected()

    fun onProfileTabSelected()

    fun onHelpTabSelected()

    fun onMarketsTabSelected()

    fun destroy()

}
