/*
 * Builds the tries-exceeded presenter from the given view and data service, the shared tabs
 * service, and a root navigation service made from the router. The result is typed as the
 * interface.
 */
package com.calvetia.calvetia.card.activate.triesexceeded

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.TabsModule

object CardTriesExceededPresenterCreator {

    fun createPresenter(view: CardTriesExceededControllerView, router: Router, cardScreenDataService: CardScreensDataService) =
            CardTriesExceededPresenterImpl(
                    view,
                    NavigationModule.createRootNavigationService(router),
                    TabsModule.tabsService,
                    cardScreenDataService) as CardTriesExceededPresenter
}
