/*
 * Assembles ActivateCardLoadingPresenterImpl for a controller. Navigation and dialog services are
 * created from the controller's router on each call. The remote, loading screen and analytics
 * services come from shared module properties, and the card screen service is whatever the caller
 * had injected.
 */
package com.calvetia.calvetia.card.activate.loading

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule

object ActivateCardLoadingPresenterCreator {

    fun create(view: ActivateCardLoadingView, router: Router, cardScreensDataService: CardScreensDataService): ActivateCardLoadingPresenter {
        return ActivateCardLoadingPresenterImpl(
            view = view,
            navigation = NavigationModule.createRootNavigationService(router),
            dialogService = DialogModule.createDialogService(router),
            remote = RemoteModule.remoteService,
            cardScreenService = cardScreensDataService,
            loadingScreenService = LoadingScreenModule.topLevelLoadingScreenService,
            analyticsService = AnalyticsModule.service
        )
    }
}
