/*
 * Turns proceed-detail actions into root navigation calls. Proceed opens the terms of service,
 * exit shows logout with false, and back returns whatever the navigation service's handleBack
 * returns. destroy clears the held view reference.
 */
package com.calvetia.calvetia.registration.proceeddetail

import com.calvetia.calvetia.navigation.RootNavigationService

class RegistrationProceedDetailPresenterImpl(
    view: RegistrationProceedDetailView?,
    private val navigation: RootNavigationService
) : RegistrationProceedDetailPresenter {

    private var view: RegistrationProceedDetailView? = view

    override fun confirmExit() {
        navigation.showLogout(false)
    }

    override fun canNavigateBack() = this.navigation.handleBack()

    override fun proceed() {
        this.navigation.showTermsOfService()
    }

    override fun destroy() {
        this.view = null
    }

}
