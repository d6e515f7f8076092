/*
 * Turns the screen's actions into navigation. Continue opens passcode creation with the stored
 * email and password. Back goes to email/password login and returns true, so the press counts as
 * handled. Destroy sets the view to null.
 */
package com.calvetia.calvetia.password.forgot.resetpassword.success

import com.calvetia.calvetia.navigation.RootNavigationService

class ResetPasswordSuccessPresenterImpl(
        private var view: ResetPasswordSuccessView?,
        private val navigation: RootNavigationService,
        private val email: String,
        private val password: String
) : ResetPasswordSuccessPresenter {

    /**
     * Passes false as the third argument when opening create-passcode with the stored credentials.
     */
    override fun onContinue() {
        navigation.showCreatePasscode(email, password, false)
    }

    override fun onBack(): Boolean {
        navigation.showLoginEmailPass()
        return true
    }

    override fun destroy() {
        view = null
    }
}
