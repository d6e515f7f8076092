/*
 * Assembles a CommunicationPresenterImpl for the given view, router and alerts service. Navigation
 * and error handling are built from the router passed in. The remote and loading screen services
 * are taken from their modules as shared properties.
 */
package com.calvetia.calvetia.communication

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule

object CommunicationPresenterCreator {

    fun createPresenter(
        view: CommunicationView, router: Router, alertsService: AlertsService
    ): CommunicationPresenter {

        return CommunicationPresenterImpl(
            view,
            NavigationModule.createRootNavigationService(router),
            RemoteModule.remoteService,
            alertsService,
            ErrorHandlerModule.createErrorHandlerServiceV2(router),
            LoadingScreenModule.topLevelLoadingScreenService
        )
    }
}
