/*
 * Builds a new address presenter on each call. The router passed in also yields this presenter's
 * error handler, root navigation and dialog services. The client, remote, top-level loading screen
 * and analytics services come from their modules, and the county service is the single instance
 * CountyModule holds. Unlike the chart presenter, this one uses the top-level loading screen
 * rather than the dashboard one.
 */
package com.calvetia.calvetia.registration.address

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.registration.address.county.CountyModule

object RegistrationAddressPresenterCreator {
    fun create(view: RegistrationAddressView, router: Router): RegistrationAddressPresenter {
        return RegistrationAddressPresenterImpl(
            view,
            ClientModule.clientService(),
            ErrorHandlerModule.createErrorHandlerServiceV2(router),
            RemoteModule.remoteService,
            NavigationModule.createRootNavigationService(router),
            DialogModule.createDialogService(router),
            LoadingScreenModule.topLevelLoadingScreenService,
            CountyModule.getService(),
            AnalyticsModule.service
        )
    }
}
