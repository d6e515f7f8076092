/*
 * Builds a WithdrawalAccountPresenterImpl from the caller's view, router, services and currency,
 * together with collaborators from the shared modules. The router feeds three of them: root
 * navigation, the error handler and the dialog service. All three therefore act on the same
 * navigation stack as the calling screen.
 */
package com.calvetia.calvetia.withdrawal.account

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LocaleModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService

object WithdrawalAccountPresenterCreator {

    fun createPresenter(
        view: WithdrawalAccountView,
        router: Router,
        alertsService: AlertsService,
        toastsService: ToastsService,
        loginEmailPassErrorService: LoginEmailPassErrorService,
        redirectService: RedirectService,
        currencyType: CurrencyType
    ): WithdrawalAccountPresenter {
        // The remote service is read as a property of RemoteModule, while the other collaborators
        // come from create functions. The error handler receives all four injected services along
        // with the router.
        return WithdrawalAccountPresenterImpl(
            view,
            NavigationModule.createRootNavigationService(router),
            currencyType,
            RemoteModule.remoteService,
            LocaleModule.createLocaleService(),
            ErrorHandlerModule.createErrorHandlerService(
                router,
                alertsService,
                toastsService,
                loginEmailPassErrorService,
                redirectService
            ),
            DialogModule.createDialogService(router)
        )
    }
}
