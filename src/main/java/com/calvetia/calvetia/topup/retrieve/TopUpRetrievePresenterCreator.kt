/*
 * Builds a TopUpRetrievePresenterImpl for a view. The navigation and dialog services are created
 * from the given router, while the remote, loading-screen and analytics services come from shared
 * module properties.
 */
package com.calvetia.calvetia.topup.retrieve

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule

object TopUpRetrievePresenterCreator {
    fun createPresenter(
        view: TopUpRetrieveView,
        router: Router
    ): TopUpRetrievePresenter {
        // Each call makes fresh navigation and dialog services bound to the router passed in.
        return TopUpRetrievePresenterImpl(
            view = view,
            navigation = NavigationModule.createRootNavigationService(router),
            remote = RemoteModule.remoteService,
            dialogService = DialogModule.createDialogService(router),
            loadingScreenService = LoadingScreenModule.topLevelLoadingScreenService,
            analyticsService = AnalyticsModule.service
        )
    }
}
