package com.calvetia.calvetia.goldredemption

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule

/**
 * Generate a new gold redemption presenter
 */
object GoldRedemptionPresenterCreator {
    /**
     * Generate a new implementation
     *
     * @param view an implementation of the gold redemption view
     * @param router controller router
     */
    fun create(view: GoldRedemptionView, router: Router): GoldRedemptionPresenter {
        // The navigation and dialog services are bound to the given router, so they act within
        // this controller's navigation stack.
        return GoldRedemptionPresenterImpl(
                NavigationModule.createRootNavigationService(router),
                view,
                RemoteModule.remoteService,
                DialogModule.createDialogService(router)
        )
    }
}
