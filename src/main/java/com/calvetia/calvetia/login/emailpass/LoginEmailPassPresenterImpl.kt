/*
 * Tracks the trimmed email and the raw password typed into a login form, and keeps the view's
 * error hints and submit button in step with them. Each text change clears both hints and re-runs
 * validation. Submit is enabled only when both fields are filled and the email passes the
 * validation service. A shared error service carries an invalid-email flag: start reads it, and
 * back or later edits clear it. After destroy drops the view, every view call is skipped.
 */
package com.calvetia.calvetia.login.emailpass

import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.validation.ValidationService

class LoginEmailPassPresenterImpl(
    private var view: LoginEmailPassView?,
    private val navigation: RootNavigationService,
    private val validation: ValidationService,
    private val loginErrorService: LoginEmailPassErrorService
) : LoginEmailPassPresenter {

    private var email = ""
    private var password = ""

    override fun start() {
        if (loginErrorService.isEmailInvalid()) {
            view?.showPasswordError()
            view?.disableSubmit()
            view?.hideKeyboard()
        } else {
            view?.hidePasswordError()
            view?.showEmailKeyboard()
        }
    }

    override fun onBackPressed() {
        loginErrorService.setEmailInvalid(false)
        loginErrorService.setPasswordInvalid(false)

        view?.hidePasswordError()
        view?.hideEmailError()
    }

    /**
     * Checks only when focus leaves the field, and treats a blank email as acceptable, so an
     * untouched field shows no error.
     */
    override fun onEmailFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            if (isEmailValidOrBlank()) {
                view?.hideEmailError()
            } else {
                view?.showEmailError()
            }
        }
    }

    override fun onEmailChanged(email: String) {
        this.email = email.trim()

        // The first change event leaves the error service's flag alone, so a flag set before the
        // screen opened is cleared only by a later edit.
        if (firstEmailInput) {
            firstEmailInput = false
        } else {
            loginErrorService.setEmailInvalid(false)
        }

        updateSubmitState()
    }

    override fun onPasswordContainerClicked() {
        view?.resetPasswordToggle()

        // Passes the current email and password with false; this is the only path from the form to
        // passcode creation.
        navigation.showCreatePasscode(email, password, false)
    }

    private var firstPasswordInput = true
    private var firstEmailInput = true
    override fun onPasswordChanged(password: String) {
        this.password = password

        if (firstPasswordInput) {
            firstPasswordInput = false
        } else {
            loginErrorService.setEmailInvalid(false)
        }

        updateSubmitState()
    }

    /**
     * Uses the same test as updateSubmitState. On failure it only hides the keyboard and shows no
     * error hint.
     */
    override fun loginWithValidyCheck() {
        val isFormValid =
            email.isNotBlank() && password.isNotBlank() && (validation.isEmailValid(email))

        if (isFormValid) {
            onPasswordContainerClicked()
        } else {
            view?.hideKeyboard()
        }
    }

    override fun forgotPasswordLaunch() {
        navigation.showForgotPassword()
    }

    override fun destroy() {
        view = null
    }

    private fun updateSubmitState() {
        view?.hideEmailError()
        view?.hidePasswordError()

        val isFormValid =
            email.isNotBlank() && password.isNotBlank() && (validation.isEmailValid(email))

        if (isFormValid) {
            enableSubmit()
        } else {
            view?.disableSubmit()
        }
    }

    private fun enableSubmit() {
        view?.enableSubmit()
    }

    private fun isEmailValidOrBlank(): Boolean {
        return validation.isEmailValid(email) || email.isBlank()
    }
}
