/*
 * Builds the presenter with a router-bound navigation service and the module's top-level loading
 * screen service.
 */
package com.calvetia.calvetia.card.manage.requestedpin

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule

object RequestedPinPresenterCreator {
    fun create(view: RequestedPinView, router: Router): RequestedPinPresenter =
        RequestedPinPresenterImpl(
            view = view,
            navigation = NavigationModule.createRootNavigationService(router),
            loadingScreenService = LoadingScreenModule.topLevelLoadingScreenService
        )
}
