/*
 * Builds the amount-entry presenter by passing the caller's view, services and default currency
 * straight through, and taking the rest from shared module objects. Navigation, dialog and
 * error-handling services are created from the given parent router. Remote, client, loading-screen
 * and analytics services come from module-level members. The error handler is put together here
 * from the alerts, toasts, login-error and redirect services. Each call returns a new presenter
 * and does not call start on it.
 */
package com.calvetia.calvetia.topup.show.cardload.enteramount

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService

internal object CardloadEnterAmountPresenterCreator {

    /**
     * parentRouter is used three times, for root navigation, for dialogs and for error handling.
     */
    fun createPresenter(
        view: CardloadEnterAmountView,
        parentRouter: Router,
        stripeService: StripeService,
        remoteConfigService: RemoteConfigService,
        defaultCurrency: Currency,
        alertsService: AlertsService,
        toastsService: ToastsService,
        loginEmailPassErrorService: LoginEmailPassErrorService,
        redirectService: RedirectService,
        currencyService: CurrencyService
    ): CardloadEnterAmountPresenter {
        // Arguments are positional, so their order must match the implementation's constructor;
        // swapping two parameters of the same type would still compile but would wire them
        // wrongly.
        return CardloadEnterAmountPresenterImpl(
            view,
            stripeService,
            NavigationModule.createRootNavigationService(parentRouter),
            RemoteModule.remoteService,
            remoteConfigService,
            ClientModule.clientService(),
            LoadingScreenModule.topLevelLoadingScreenService,
            defaultCurrency,
            DialogModule.createDialogService(parentRouter),
            currencyService,
            ErrorHandlerModule.createErrorHandlerService(
                parentRouter,
                alertsService,
                toastsService,
                loginEmailPassErrorService,
                redirectService
            ),
            AnalyticsModule.service
        )
    }
}
