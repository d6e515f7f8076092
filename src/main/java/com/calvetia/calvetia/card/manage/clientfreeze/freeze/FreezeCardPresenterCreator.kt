/*
 * Builds the freeze presenter for one controller. The remote and analytics services come from
 * module properties. The dialog and root navigation services are created on the given router, so
 * they act on that controller's router.
 */
package com.calvetia.calvetia.card.manage.clientfreeze.freeze

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule

object FreezeCardPresenterCreator {
    fun createPresenter(
        view: FreezeCardView,
        router: Router,
        uuid: String
    ): FreezeCardPresenter {
        return FreezeCardPresenterImpl(
            view = view,
            remote = RemoteModule.remoteService,
            dialogService = DialogModule.createDialogService(router),
            navigation = NavigationModule.createRootNavigationService(router),
            uuid = uuid,
            analyticsService = AnalyticsModule.service
        )
    }
}
