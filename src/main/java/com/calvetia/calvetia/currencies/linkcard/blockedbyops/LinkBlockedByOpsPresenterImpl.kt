/*
 * Handles the blocked-card screen's actions. Contact switches the bottom bar to the help tab, then
 * shows help through root navigation; destroy drops the view reference.
 */
package com.calvetia.calvetia.currencies.linkcard.blockedbyops

import com.calvetia.calvetia.dashboard.bottomnav.BottomTab
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.service.TabsService

class LinkBlockedByOpsPresenterImpl(
        view: LinkBlockedByOpsView?,
        private val tabsService: TabsService,
        private val navigation: RootNavigationService
) : LinkBlockedByOpsPresenter {

    private var view: LinkBlockedByOpsView? = view

    override fun attach() {
    }

    override fun onContactClicked() {
        tabsService.selectTab(BottomTab.HELP)
        navigation.showHelp()
    }

    override fun destroy() {
        view = null
    }

}
