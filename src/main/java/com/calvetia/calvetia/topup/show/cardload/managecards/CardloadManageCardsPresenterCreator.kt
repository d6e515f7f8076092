/*
 * Builds the manage-cards presenter from two sources of dependencies. The view, router, alerts,
 * toasts, top-up screen and payment service come from the caller. The remote, loading screen,
 * client, dialog and analytics services are taken here from module objects and factories.
 */
package com.calvetia.calvetia.topup.show.cardload.managecards

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.topup.TopUpScreenService
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService

object CardloadManageCardsPresenterCreator {

    fun createPresenter(
        view: CardloadManageCardsView,
        router: Router,
        alertsService: AlertsService,
        toastsService: ToastsService,
        topUpScreenService: TopUpScreenService,
        stripeService: StripeService,
    ): CardloadManageCardsPresenter {
        // A dialog service is created for each presenter from the caller's router. The arguments
        // are positional, so their order must match the implementation's constructor.
        return CardloadManageCardsPresenterImpl(
            view,
            RemoteModule.remoteService,
            stripeService,
            LoadingScreenModule.topLevelLoadingScreenService,
            toastsService,
            topUpScreenService,
            ClientModule.clientService(),
            alertsService,
            DialogModule.createDialogService(router),
            AnalyticsModule.service,
        )
    }
}
