/*
 * Assembles the dashboard terms presenter. Root navigation, the V2 error handler and the dialog
 * service are each created against the given router. The remote service, the top-level loading
 * screen service and a client service come from module-level accessors.
 */
package com.calvetia.calvetia.dashboard.terms

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.registration.terms.TermsPresenter
import com.calvetia.calvetia.registration.terms.TermsView

object DashboardTermsAndConditionsPresenterCreator {
    fun createPresenter(
        view: TermsView,
        router: Router,
        countryOfResidenceCode: String,
        alertsService: AlertsService
    ): TermsPresenter {
        // The country code is passed through unchanged; the presenter only compares it with "US".
        return DashboardTermsAndConditionsPresenterImpl(
            view,
            NavigationModule.createRootNavigationService(router),
            RemoteModule.remoteService,
            ErrorHandlerModule.createErrorHandlerServiceV2(router),
            DialogModule.createDialogService(router),
            alertsService,
            LoadingScreenModule.topLevelLoadingScreenService,
            countryOfResidenceCode,
            ClientModule.clientService()
        )
    }
}
