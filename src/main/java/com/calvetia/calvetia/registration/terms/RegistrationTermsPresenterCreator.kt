/*
 * Builds a registration terms presenter from the screen, its router and the alerts service. The
 * navigation and dialog services are created on that router, and the client and remote services
 * come from shared modules.
 */
package com.calvetia.calvetia.registration.terms

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule

object RegistrationTermsPresenterCreator {

    fun create(
        view: TermsView,
        router: Router,
        alertsService: AlertsService
    ): TermsPresenter = RegistrationTermsPresenterImpl(
        view,
        NavigationModule.createRootNavigationService(router),
        alertsService,
        ClientModule.clientService(),
        RemoteModule.remoteService,
        DialogModule.createDialogService(router)
    )
}
