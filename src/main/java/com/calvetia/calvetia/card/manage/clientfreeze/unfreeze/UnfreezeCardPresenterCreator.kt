/*
 * Builds an UnfreezeCardPresenterImpl from the shared module services. The dialog and navigation
 * services are both bound to the caller's router.
 */
package com.calvetia.calvetia.card.manage.clientfreeze.unfreeze

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule

object UnfreezeCardPresenterCreator {

    /**
     * The uuid becomes the card id sent to unblockCard.
     */
    fun create(view: UnfreezeCardView, router: Router, uuid: String): UnfreezeCardPresenter =
        UnfreezeCardPresenterImpl(
            view,
            RemoteModule.remoteService,
            dialogService = DialogModule.createDialogService(router),
            navigation = NavigationModule.createRootNavigationService(router),
            uuid,
            AnalyticsModule.service
        )
}
