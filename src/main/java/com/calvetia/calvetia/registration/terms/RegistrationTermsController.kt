/*
 * The registration version of the terms screen. It builds its presenter through
 * RegistrationTermsPresenterCreator and supplies two consent message resources, one for US clients
 * and one for all others, which the base screen formats with the link labels.
 */
package com.calvetia.calvetia.registration.terms

import android.os.Bundle
import androidx.annotation.StringRes
import com.calvetia.calvetia.R

class RegistrationTermsController(bundle: Bundle) : TermsController(bundle) {

    override fun createPresenter() =
        RegistrationTermsPresenterCreator.create(
            this,
            router,
            alertsService
        )

    @StringRes
    override fun createMessageResourceForUS() = R.string.register_user_terms_consent_USA_message

    @StringRes
    override fun createMessageResource() = R.string.register_user_terms_consent_message

    companion object {
        val TAG: String = RegistrationTermsController::class.java.simpleName

        fun newInstance() = RegistrationTermsController(Bundle())
    }
}
