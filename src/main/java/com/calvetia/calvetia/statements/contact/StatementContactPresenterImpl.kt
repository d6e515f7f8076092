package com.calvetia.calvetia.statements.contact

import com.calvetia.calvetia.dashboard.bottomnav.BottomTab
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.service.TabsService

class StatementContactPresenterImpl(
    private var view: StatementContactView?,
    private val navigation: RootNavigationService,
    private val tabsService: TabsService
) : StatementContactPresenter {

    /**
     * The passed tag is not used here; the dashboard tag is always popped to instead.
     */
    override fun openDashboard(dashboardTag: String) {
        // The tab is selected before navigation so the dashboard appears on the help tab.
        tabsService.selectTab(BottomTab.HELP)
        navigation.popToTag(DashboardBottomNavController.TAG)
    }

}
