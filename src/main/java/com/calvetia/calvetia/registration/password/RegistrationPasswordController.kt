/*
 * Shows the new-password step of registration on the shared new-password screen, supplying its
 * title and description text and a presenter built by RegistrationPasswordPresenterCreator. The
 * registration error state is carried in the controller's Bundle, so it is rebuilt whenever the
 * controller is rebuilt from that Bundle.
 */
package com.calvetia.calvetia.registration.password

import android.os.Bundle
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.R
import com.calvetia.calvetia.newpasswordbase.NewPasswordBaseController
import com.calvetia.calvetia.newpasswordbase.NewPasswordBasePresenter
import com.calvetia.calvetia.registration.RegistrationErrorState

class RegistrationPasswordController(bundle: Bundle) : NewPasswordBaseController(bundle) {

    /**
     * Falls back to NO_ERROR when the bundle holds no parcelable under KEY_ERROR_STATE.
     */
    private val errorState =
        bundle.getParcelable<RegistrationErrorState>(KEY_ERROR_STATE) ?: RegistrationErrorState.NO_ERROR

    override fun createPresenter(): NewPasswordBasePresenter {
        return RegistrationPasswordPresenterCreator.create(this, errorState, router)
    }

    override fun getTitleRes() = R.string.create_password_header1

    override fun getDescriptionRes() = R.string.create_password_description3

    companion object {
        val TAG: String = RegistrationPasswordController::class.java.simpleName

        private const val KEY_ERROR_STATE = "KEY_ERROR_STATE"

        /**
         * Writes the state under the same key that the errorState field reads.
         */
        fun newInstance(errorState: RegistrationErrorState): Controller {
            return RegistrationPasswordController(Bundle().apply { putParcelable(KEY_ERROR_STATE, errorState) })
        }
    }
}
