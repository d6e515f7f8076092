/*
 * Assembles the card-load presenter: the dialog, error-handler and navigation services are built
 * from the given router, the remote, client and analytics services come from shared modules, and
 * the remaining arguments are passed through.
 */
package com.calvetia.calvetia.topup.show.cardload

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService

internal object CardLoadPresenterCreator {

    fun create(
        view: CardLoadView,
        router: Router,
        alertsService: AlertsService,
        toastsService: ToastsService,
        loginEmailPassErrorService: LoginEmailPassErrorService,
        redirectService: RedirectService,
        remoteConfigService: RemoteConfigService,
        stripeService: StripeService,
        defaultCurrency: Currency
    ): CardLoadPresenter {
        // Dialogs and navigation are bound to the same router the controller passes in.
        val dialogService = DialogModule.createDialogService(router)
        // Combines the router with the injected alert, toast, login error and redirect services
        // into the error handler the presenter receives.
        val alertModelHandlerService =
            ErrorHandlerModule.createErrorHandlerService(
                router,
                alertsService,
                toastsService,
                loginEmailPassErrorService,
                redirectService
            )
        // Arguments are positional, so their order must match the presenter constructor; the
        // country of residence is read once here, with null becoming an empty string.
        return CardLoadPresenterImpl(
            RemoteModule.remoteService,
            remoteConfigService,
            dialogService,
            alertModelHandlerService,
            stripeService,
            view,
            NavigationModule.createRootNavigationService(router),
            defaultCurrency,
            ClientModule.clientService().retrieveModel().countryOfResidence ?: "",
            AnalyticsModule.service
        )
    }
}
