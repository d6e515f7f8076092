/*
 * Connects the blocked-card presenter to the shared tab service from TabsModule and to a root
 * navigation service built for the controller's router.
 */
package com.calvetia.calvetia.currencies.linkcard.blockedbyops

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.TabsModule

object LinkBlockedByOpsPresenterCreator {

    fun create(
            view: LinkBlockedByOpsView,
            router: Router
    ): LinkBlockedByOpsPresenter =
            LinkBlockedByOpsPresenterImpl(view, TabsModule.tabsService,
                    NavigationModule.createRootNavigationService(router))

}
