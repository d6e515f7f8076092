/*
 * Builds the dashboard loading presenter by combining the services the controller injected with
 * collaborators from the app's modules. Root navigation, the dialog service and the error handler
 * are each created against the controller's router. The remote service, the client service and the
 * persistent store come from module-level providers. The alerts service is handed both to the
 * presenter and to the error handler, so the two share that one injected instance.
 */
package com.calvetia.calvetia.dashboard.loading

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.feature.FeatureService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.PersistentModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.PaymentInstrumentService
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService

object DashboardLoadingPresenterCreator {

    fun createPresenter(
        view: DashboardLoadingView,
        router: Router,
        currencyService: CurrencyService,
        alertsService: AlertsService,
        toastsService: ToastsService,
        remoteConfigService: RemoteConfigService,
        featureService: FeatureService,
        paymentInstrumentService: PaymentInstrumentService,
        loginEmailPassErrorService: LoginEmailPassErrorService,
        redirectService: RedirectService
    ): DashboardLoadingPresenter {
        // Arguments are positional. toastsService, loginEmailPassErrorService and redirectService
        // reach the presenter only through the error handler built in the last slot, never as
        // direct arguments.
        return DashboardLoadingPresenterImpl(
            view,
            NavigationModule.createRootNavigationService(router),
            RemoteModule.remoteService,
            ClientModule.clientService(),
            currencyService,
            DialogModule.createDialogService(router),
            alertsService,
            remoteConfigService,
            featureService,
            paymentInstrumentService,
            PersistentModule.getPersistentStore(),
            ErrorHandlerModule.createErrorHandlerService(
                router,
                alertsService,
                toastsService,
                loginEmailPassErrorService,
                redirectService
            )
        )
    }

}
