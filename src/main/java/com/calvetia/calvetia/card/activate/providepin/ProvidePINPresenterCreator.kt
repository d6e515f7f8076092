/*
 * Connects a PIN display presenter to its view. It also supplies a root navigation service built
 * on the given Conductor router, and the top-level loading screen service.
 */
package com.calvetia.calvetia.card.activate.providepin

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule

object ProvidePINPresenterCreator {
    fun create(providePINView: ProvidePINView, router: Router): ProvidePINPresenter {
        return ProvidePINPresenterImpl(
                view = providePINView,
                navigation = NavigationModule.createRootNavigationService(router),
                loadingScreenService = LoadingScreenModule.topLevelLoadingScreenService)
    }
}
