/*
 * Assembles the card-load confirm presenter from the controller's values and services. Loading,
 * remote and analytics services come from module properties. Navigation, dialog and error-handling
 * services are built from the controller's router, so each call yields services bound to that
 * router. Arguments go to the implementation positionally, so their order must match its
 * constructor.
 */
package com.calvetia.calvetia.topup.show.cardload.confirm

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.topup.show.cardload.stripe.StripePaymentMethodData
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService

import java.math.BigDecimal

object CardLoadConfirmPresenterCreator {

	/**
	 * Returns the presenter typed as the interface, so callers see only its five actions.
	 */
	fun createPresenter(view: CardLoadConfirmView, currency: Currency, amountDue: BigDecimal,
							depositAmount: BigDecimal, fees: BigDecimal,
							card: StripePaymentMethodData, router: Router,
							alertsService: AlertsService,
							toastsService: ToastsService,
							stripeService: StripeService,
							loginEmailPassErrorService: LoginEmailPassErrorService,
							redirectService: RedirectService,
							activityService: ActivityService) : CardLoadConfirmPresenter {

		// The error handler receives the same alerts service that is also passed separately to the
		// presenter.
		return CardLoadConfirmPresenterImpl(
			view, currency, amountDue, depositAmount,
			fees, card,
			RemoteModule.remoteService, LoadingScreenModule.topLevelLoadingScreenService,
			stripeService, NavigationModule.createRootNavigationService(router),
			DialogModule.createDialogService(router),
			ErrorHandlerModule.createErrorHandlerService(
				router, alertsService, toastsService, loginEmailPassErrorService, redirectService
			),
			alertsService, activityService,
			AnalyticsModule.service
		)
	}
}
