/*
 * Puts together the confirmation presenter from shared module services. The navigation,
 * error-handler and dialog services are each made from the given router. The local, remote and
 * client services, the top-level loading screen and the county service come from module members
 * that take no router. The argument order must match the presenter's constructor, which reads the
 * client model at once.
 */
package com.calvetia.calvetia.registration.confirmation

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.LocalModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.registration.address.county.CountyModule

object RegistrationDetailsConfirmationPresenterCreator {

    fun createPresenter(
        view: RegistrationDetailsConfirmationView,
        router: Router
    ): RegistrationDetailsConfirmationPresenter {
        return RegistrationDetailsConfirmationPresenterImpl(
            LocalModule.localService,
            view,
            ErrorHandlerModule.createErrorHandlerServiceV2(router),
            RemoteModule.remoteService,
            NavigationModule.createRootNavigationService(router),
            ClientModule.clientService(),
            DialogModule.createDialogService(router),
            LoadingScreenModule.topLevelLoadingScreenService,
            CountyModule.getService()
        )
    }
}
