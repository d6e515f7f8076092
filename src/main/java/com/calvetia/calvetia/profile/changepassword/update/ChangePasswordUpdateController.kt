/*
 * Screen where the user picks a new password after giving the current one, built on a shared
 * new-password base screen. newInstance stores the current password in the Bundle so it is
 * available whenever the controller is built from that Bundle, and the field below reads it back
 * for the presenter factory. The overrides supply the title, description and navigation icon
 * resources, hide the progress bar and keep the keyboard open.
 */
package com.calvetia.calvetia.profile.changepassword.update

import android.os.Bundle
import com.calvetia.calvetia.newpasswordbase.NewPasswordBaseController
import com.calvetia.calvetia.newpasswordbase.NewPasswordBasePresenter

class ChangePasswordUpdateController(bundle: Bundle): NewPasswordBaseController(bundle) {

    companion object {
        private val TAG = ChangePasswordUpdateController::class.java.simpleName
        private const val KEY_CURRENT_PWD = "KEY_CURRENT_PWD"

        fun getTag(): String {
            return TAG
        }

        fun newInstance(currentPassword: String): ChangePasswordUpdateController {
            val b = Bundle()
            b.putString(KEY_CURRENT_PWD, currentPassword)
            return ChangePasswordUpdateController(b)
        }
    }

    private val currentPassword = bundle.getString(KEY_CURRENT_PWD)

    override fun createPresenter(): NewPasswordBasePresenter {
        val router = this.router
        // A missing Bundle entry is turned into an empty string here, so the presenter always
        // receives a non-null current password.
        return ChangePasswordUpdatePresenerCreator.createPresenter(this, router, currentPassword ?: "")
    }

    override fun getTitleRes(): Int {
        return 2131886494
    }

    override fun getDescriptionRes(): Int {
        return 2131886492
    }

    override fun getNavigationIcon(): Int? {
        return 2131231309
    }

    // Back navigation is not handled on this screen.
    override fun handleBack(): Boolean {
        return false
    }

    override fun shouldShowProgressBar(): Boolean {
        return false
    }

    override fun shouldKeepKeyboardOpen(): Boolean {
        return true
    }

}
