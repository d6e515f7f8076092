/*
 * Wires a personal-details presenter from module-provided services. The router goes to the
 * navigation, error-handler and dialog factories, and the view and error state are forwarded
 * unchanged. A new FlagProvider is made on every call, while the local, remote, loading-screen and
 * analytics services are read from module properties.
 */
package com.calvetia.calvetia.registration.personaldetails

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.commonui.searchabledialog.FlagProvider
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.LocalModule
import com.calvetia.calvetia.module.LocaleModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.registration.RegistrationErrorState

object RegistrationPersonalDetailsPresenterCreator {
    fun create(
        personalDetailsView: RegistrationPersonalDetailsView,
        router: Router,
        error: RegistrationErrorState
    ): RegistrationPersonalDetailsPresenter {
        // Arguments are positional, so any reordering must follow the presenter constructor's
        // parameter order, or services of matching types could land in the wrong slot.
        return RegistrationPersonalDetailsPresenterImpl(
            LocalModule.localService,
            personalDetailsView,
            ClientModule.clientService(),
            NavigationModule.createRootNavigationService(router),
            error,
            ErrorHandlerModule.createErrorHandlerServiceV2(router),
            LocaleModule.createLocaleService(),
            RemoteModule.remoteService,
            FlagProvider(),
            DialogModule.createDialogService(router),
            LoadingScreenModule.topLevelLoadingScreenService,
            AnalyticsModule.service
        )
    }
}
