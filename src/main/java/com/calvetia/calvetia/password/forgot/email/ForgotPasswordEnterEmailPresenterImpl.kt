/*
 * Presenter for the email-entry screen; it trims input and forwards submit and back navigation to
 * the root navigation service.
 */
package com.calvetia.calvetia.password.forgot.email

import com.calvetia.calvetia.navigation.RootNavigationService

class ForgotPasswordEnterEmailPresenterImpl(private var view: ForgotPasswordEnterEmailView?,
                                            private val navigation: RootNavigationService) :
        ForgotPasswordEnterEmailPresenter {

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    override fun updateButtonState(email: String) {
        // Whitespace-only input counts as empty, so for example "  " disables the button.
        if (email.trim().isNotEmpty()) {
            view?.enableSubmit()
            return
        }
        view?.disableSubmit()
    }

    override fun canNavigateBack(): Boolean {
        // Returns whatever the navigation service reports for the back press.
        return navigation.handleBack()
    }

    override fun submitEmail(email: String) {
        navigation.showForgotPasswordResetCode(email.trim())
    }

}
