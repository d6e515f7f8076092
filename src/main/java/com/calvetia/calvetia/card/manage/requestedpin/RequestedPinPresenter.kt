/*
 * Actions the PIN-requested screen forwards to its presenter.
 */
package com.calvetia.calvetia.card.manage.requestedpin

interface RequestedPinPresenter {
    fun hideLoadingScreen()
    fun navigateToDashboard()
    fun okClicked()
    fun destroy()
}
