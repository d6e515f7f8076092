/*
 * Turns each screen action into one RootNavigationService call. Skip opens dashboard loading, and
 * continue opens personal details. Back passes the navigation service's result through unchanged,
 * and that result decides whether the controller uses its default handling.
 */
package com.calvetia.calvetia.registration.verifylater

import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.registration.RegistrationErrorState

class VerifyLaterPresenterImpl(
    private val view: VerifyLaterView,
    private val navigation: RootNavigationService
) : VerifyLaterPresenter {

    override fun skip() {
        navigation.showDashboardLoading()
    }

    override fun continueRegistration() {
        // Continuing goes to the personal-details step with no error state set.
        navigation.showRegistrationPersonalDetails(RegistrationErrorState.NO_ERROR)
    }

    override fun handleBackPress(): Boolean {
        return navigation.handleBack()
    }
}
