package com.calvetia.calvetia.password.forgot.resetcode

import com.calvetia.calvetia.navigation.RootNavigationService

class ForgotPasswordResetCodeEnterPresenterImpl(
    private var view: ForgotPasswordResetCodeEnterView?,
    private val navigation: RootNavigationService,
    private val email: String
) : ForgotPasswordResetCodeEnterPresenter {

    //region Presenter methods

    override fun onViewAttached() {
        view?.hideKeyboard()
    }

    override fun navigateBack(): Boolean {
        // Back pops to the email entry screen and counts as handled only when it is on the stack.
        return navigation.popToTag("ForgotPasswordEnterEmailController")
    }

    override fun onResendClicked() {
        // Resend opens the reset-code request screen again for the same address.
        navigation.showForgotPasswordResetCode(email)
    }

    override fun onCodeChanged(code: String) {
        // Move on only once all six characters of the reset code are entered
        if (code.length == 6) {
            // Fires on every change that leaves exactly six characters, so editing back to six
            // navigates again.
            navigation.showResetPasswordEnter(code, email)
        }
    }

    //endregion
}
