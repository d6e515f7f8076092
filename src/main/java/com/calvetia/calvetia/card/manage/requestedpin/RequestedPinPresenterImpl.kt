/*
 * Back and OK lead to the same dashboard pop, and the only other duty is hiding the top-level
 * loading screen. Destroy just clears the view.
 */
package com.calvetia.calvetia.card.manage.requestedpin

import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService

class RequestedPinPresenterImpl(
    private var view: RequestedPinView?,
    private val navigation: RootNavigationService,
    private val loadingScreenService: LoadingScreenService
) : RequestedPinPresenter {

    /**
     * Delegates to popToTag with the dashboard tag; its result is not used here.
     */
    private fun openDashboard() {
        navigation.popToTag(DashboardBottomNavController.TAG)
    }

    override fun hideLoadingScreen() {
        loadingScreenService.hideLoadingScreen()
    }

    override fun navigateToDashboard() {
        openDashboard()
    }

    /**
     * Same target as the back key, so both exits behave alike.
     */
    override fun okClicked() {
        openDashboard()
    }

    override fun destroy() {
        view = null
    }
}
