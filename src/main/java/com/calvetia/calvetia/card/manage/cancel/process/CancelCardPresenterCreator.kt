/*
 * Builds the cancel presenter for one controller. The remote and analytics services come from
 * module properties. The dialog and root navigation services are created on the given router, so
 * they act on that controller's router. uuid carries the card id.
 */
package com.calvetia.calvetia.card.manage.cancel.process

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.card.manage.clientfreeze.freeze.CancelCardView
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule

object CancelCardPresenterCreator {
    fun createPresenter(
        view: CancelCardView,
        router: Router,
        uuid: String
    ): CancelCardPresenter {
        return CancelCardPresenterImpl(
            view = view,
            remote = RemoteModule.remoteService,
            dialogService = DialogModule.createDialogService(router),
            navigation = NavigationModule.createRootNavigationService(router),
            uuid = uuid,
            analyticsService = AnalyticsModule.service
        )
    }
}
