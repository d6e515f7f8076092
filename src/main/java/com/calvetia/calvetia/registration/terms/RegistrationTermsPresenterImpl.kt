package com.calvetia.calvetia.registration.terms

import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.client.ClientService

/**
 * Registration-specific terms presenter: consent moves on in the registration flow and decline
 * asks for confirmation first.
 */
class RegistrationTermsPresenterImpl(
    view: TermsView?,
    private val navigation: RootNavigationService,
    private val alertsService: AlertsService,
    private val clientService: ClientService,
    remote: RemoteService,
    dialogService: DialogService
) : TermsPresenterImpl(
    view,
    navigation,
    ClientModule.clientService(),
    remote,
    dialogService
) {

    /**
     * Only an exact "US" country of residence selects the US message and its extra card rules and
     * CFPB links.
     */
    override fun isUS() = clientService.retrieveModel().countryOfResidence == "US"

    override fun consentPressed() {
        // Accepting the terms continues by showing the registration email screen with NO_ERROR.
        navigation.showRegistrationEmail(RegistrationErrorState.NO_ERROR)
    }

    override fun declinePressed() {
        // Going back to the welcome screen happens only after the user confirms the alert.
        alertsService.showConfirmAlert(declineAlertCallback)
    }
}
