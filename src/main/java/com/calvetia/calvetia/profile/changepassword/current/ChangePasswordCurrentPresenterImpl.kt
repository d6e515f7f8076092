/*
 * Tracks the typed current password, decides whether the next button is enabled and which error
 * shows, and hands the password to navigation when it is not empty. The error shown on entry comes
 * from the shared password service, so a wrong-password result stored there appears each time
 * initPassword runs.
 */
package com.calvetia.calvetia.profile.changepassword.current

import com.calvetia.calvetia.navigation.ParentChildNavigationServiceImpl
import com.calvetia.calvetia.profile.ChangePasswordErrorType
import com.calvetia.calvetia.profile.ChangePasswordService

class ChangePasswordCurrentPresenterImpl(
    private var view: ChangePasswordCurrentView?,
    private val navigation: ParentChildNavigationServiceImpl,
    private val passwordService: ChangePasswordService
) : ChangePasswordCurrentPresenter {

    private var password: String = ""
    /**
     * Stays false until initPassword runs, so edits reported before then never clear the stored
     * error.
     */
    private var passwordEntered = false

    override fun onPasswordChanged(password: String) {
        this.password = password
        if (passwordEntered) {
            passwordService.errorType = null
        }
        updateNextButtonAndError()
    }

    override fun onNextClicked() {
        if (password.isNotEmpty()) {
            navigation.showChangePasswordUpdate(password)
        }
    }

    override fun onBackPressed(): Boolean {
        passwordService.errorType = null
        navigation.popCurrentController()
        return true
    }

    override fun destroy() {
        view = null
    }

    override fun initPassword(password: String) {
        this.password = password
        updateNextButton()
        // Runs after updateNextButton, which clears the error text, so a stored wrong-password
        // error still shows. For example, text "abc" with INVALID_CURRENT_PASSWORD stored enables
        // the button and shows the invalid message.
        updateErrorMessage()
        passwordEntered = true
    }

    private fun updateNextButton() {
        if (password.isEmpty()) {
            view?.disableNextButton()
        } else {
            view?.enableNextButton()
        }
        view?.clearError()
    }

    private fun updateErrorMessage() {
        val errorType = passwordService.errorType
        when (errorType) {
            ChangePasswordErrorType.INVALID_CURRENT_PASSWORD -> view?.showInvalidPasswordError()
            else -> view?.clearError()
        }
    }

    private fun updateNextButtonAndError() {
        if (password.isEmpty()) {
            view?.disableNextButton()
            view?.showEmptyPasswordError()
        } else {
            view?.enableNextButton()
            view?.clearError()
        }
    }
}
