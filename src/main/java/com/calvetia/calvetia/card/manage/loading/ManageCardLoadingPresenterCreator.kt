/*
 * Wires the loading presenter to navigation and dialog services built on the controller's router,
 * plus the module-wide remote and analytics services. The controller only has to supply itself,
 * its router and the default currency.
 */
package com.calvetia.calvetia.card.manage.loading

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.service.currency.Currency

object ManageCardLoadingPresenterCreator {
    fun create(view: ManageCardLoadingView, router: Router, defaultCurrency: Currency): ManageCardLoadingPresenter =
        ManageCardLoadingPresenterImpl(
            view = view,
            navigation = NavigationModule.createRootNavigationService(router),
            dialogService = DialogModule.createDialogService(router),
            remote = RemoteModule.remoteService,
            defaultCurrency = defaultCurrency,
            analyticsService = AnalyticsModule.service
        )
}
