/*
 * Builds a ManageCardPresenterImpl by combining what the screen supplies with the shared module
 * services. Data from the screen passes straight through: the payment instruments, the card
 * screens data service, the currency service and the remote config. The remote, tabs, loading,
 * client and analytics services come from the modules. Two navigation services come from the same
 * factory but are bound to different routers, so the presenter can move both the outer stack and
 * the nested child stack.
 */
package com.calvetia.calvetia.card.manage.home

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.module.TabsModule
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.currency.CurrencyService

object ManageCardPresenterCreator {

    fun create(
        view: ManageCardView,
        router: Router,
        paymentInstruments: List<PaymentInstrumentResponse>,
        childRouter: Router,
        cardScreensDataService: CardScreensDataService,
        currencyService: CurrencyService,
        remoteConfigService: RemoteConfigService
    ): ManageCardPresenter {
        // parentChildNavigation uses the outer router and childNavigation uses childRouter;
        // swapping them would send navigation to the wrong stack. Dialogs are also bound to the
        // outer router, not the child router.
        return ManageCardPresenterImpl(
            view,
            parentChildNavigation = NavigationModule.createParentChildNavigationService(router),
            remoteService = RemoteModule.remoteService,
            dialogService = DialogModule.createDialogService(router),
            paymentInstruments = paymentInstruments,
            childNavigation = NavigationModule.createParentChildNavigationService(childRouter),
            tabsService = TabsModule.tabsService,
            cardScreensDataService = cardScreensDataService,
            loadingScreenService = LoadingScreenModule.dashboardLoadingScreenService,
            currencyService = currencyService,
            remoteConfigService = remoteConfigService,
            clientService = ClientModule.clientService(),
            analyticsService = AnalyticsModule.service
        )
    }
}
