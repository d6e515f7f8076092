/*
 * Presenter for the tries-exceeded screen. onContinue clears the data service's required flag,
 * selects the help tab and pops navigation back to the dashboard bottom-nav controller. destroy
 * disposes any subscription held and drops the view reference.
 */
package com.calvetia.calvetia.card.activate.triesexceeded

import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.dashboard.bottomnav.BottomTab
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.service.TabsService

import io.reactivex.disposables.Disposable

class CardTriesExceededPresenterImpl(
        private var view: CardTriesExceededControllerView?,
        private val navigation: RootNavigationService,
        private val tabsService: TabsService,
        private val dataService: CardScreensDataService) : CardTriesExceededPresenter {

    private var disposable: Disposable? = null

    override fun onContinue() {
        //go to help
        dataService.setRequired(false)
        // The help tab is selected first, and navigation then pops back to the dashboard
        // bottom-nav tag.
        tabsService.selectTab(BottomTab.HELP)
        navigation.popToTag(DashboardBottomNavController.TAG)
    }

    override fun destroy() {
        disposable?.dispose()
        view = null
    }

}
