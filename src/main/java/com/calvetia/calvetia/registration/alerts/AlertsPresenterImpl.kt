/*
 * Passes back handling and the continue action, which opens dashboard loading, to the root
 * navigation service. Destroy only drops the held view.
 */
package com.calvetia.calvetia.registration.alerts

import com.calvetia.calvetia.navigation.RootNavigationService

class AlertsPresenterImpl constructor(
    view: AlertsView?,
    private val navigation: RootNavigationService
) : AlertsPresenter {

    private var view: AlertsView? = view

    override fun canGoBack(): Boolean {
        return navigation.handleBack()
    }

    override fun destroy() {
        view = null
    }

    override fun onContinueClicked() {
        navigation.showDashboardLoading()
    }

}
