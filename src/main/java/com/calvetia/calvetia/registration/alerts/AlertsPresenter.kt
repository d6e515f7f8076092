/*
 * The contract the alerts controller calls on its presenter.
 */
package com.calvetia.calvetia.registration.alerts

interface AlertsPresenter {

    fun canGoBack(): Boolean

    fun onContinueClicked()

    fun destroy()

}
