/*
 * Handles the new-password form by handing the actual change to a later send screen. Submit and a
 * matching confirmation both navigate there with the new and current passwords, while exit simply
 * pops this screen. It also reads the shared service's last error type, so an earlier failure
 * decides what clearing errors does.
 */
package com.calvetia.calvetia.profile.changepassword.update

import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.newpasswordbase.NewPasswordBasePresenterImpl
import com.calvetia.calvetia.newpasswordbase.NewPasswordBaseView
import com.calvetia.calvetia.profile.ChangePasswordErrorType
import com.calvetia.calvetia.profile.ChangePasswordService

class ChangePasswordUpdatePresenterImpl(
    v: NewPasswordBaseView?,
    private val navigation: RootNavigationService,
    private val currentPassword: String,
    private val passwordService: ChangePasswordService
) : NewPasswordBasePresenterImpl(v) {

    override fun resetErrors() {
        super.resetErrors()
        // An invalid current password cannot be fixed from this screen, so clearing errors sends
        // the user back one screen instead.
        if (passwordService.errorType == ChangePasswordErrorType.INVALID_CURRENT_PASSWORD) {
            navigation.popCurrentController()
        }
    }

    override fun submit(password: String) {
        testView?.hideKeyboard()
        navigation.showChangePasswordSend(password, currentPassword)
    }

    /**
     * The typed password is not used; leaving discards it.
     */
    override fun handleExit(password: String) {
        navigation.popCurrentController()
    }

    /**
     * Unlike submit, this navigates only when passwordsMatch from the base class accepts the pair;
     * otherwise it just hides the keyboard.
     */
    override fun onConfirmEditorDone(password: String, passwordConfirmation: String) {
        testView?.hideKeyboard()

        if (passwordsMatch(password, passwordConfirmation)) {
            navigation.showChangePasswordSend(password, currentPassword)
        }
    }

    /**
     * Tells the base class that this screen never holds unsaved changes.
     */
    override fun hasUnsavedChanges(): Boolean {
        return false
    }

}
