/*
 * Reuses the registration terms screen on the dashboard. It carries a country-of-residence code in
 * its bundle and builds a dashboard-specific terms presenter from it. It hides navigation and
 * supplies the public profile consent message, with a separate one for US residents.
 */
package com.calvetia.calvetia.dashboard.terms

import android.os.Bundle
import com.calvetia.calvetia.R
import com.calvetia.calvetia.registration.terms.TermsController
import com.calvetia.calvetia.registration.terms.TermsPresenter

class DashboardTermsAndConditionsController(bundle: Bundle) : TermsController(bundle) {

    companion object {
        val tag: String = DashboardTermsAndConditionsController::class.java.simpleName

        fun newInstance(countryOfResidenceCode: String) =
            DashboardTermsAndConditionsController(Bundle().apply {
                putString("COUNTRY_OF_RESIDENCE", countryOfResidenceCode)
            })
    }

    private val countryOfResidenceCode = bundle.getString("COUNTRY_OF_RESIDENCE")

    override fun createPresenter(): TermsPresenter =
        DashboardTermsAndConditionsPresenterCreator.createPresenter(
            this,
            router,
            countryOfResidenceCode ?: "",
            alertsService
        )

    override fun shouldShowNavigation(): Boolean = false

    override fun createMessageResource(): Int = R.string.public_profile_consent_message

    override fun createMessageResourceForUS(): Int = R.string.public_profile_consent_message_US
}
