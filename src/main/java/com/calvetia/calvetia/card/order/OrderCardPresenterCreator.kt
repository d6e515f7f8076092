/*
 * Assembles the order-card presenter from shared services: the dashboard loading screen, the
 * remote service and the analytics service. It adds a root navigation service built on the given
 * router, which decides where the presenter navigates.
 */
package com.calvetia.calvetia.card.order

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule

object OrderCardPresenterCreator {

    fun createPresenter(router: Router): OrderCardPresenterImpl {
        return OrderCardPresenterImpl(
            LoadingScreenModule.dashboardLoadingScreenService,
            NavigationModule.createRootNavigationService(router),
            RemoteModule.remoteService,
            AnalyticsModule.service
        )
    }

}
