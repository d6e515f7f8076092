/*
 * Builds the withdrawal start presenter. It takes the remote service and the top-level loading
 * screen from shared modules, and creates navigation and dialog services bound to the given
 * router.
 */
package com.calvetia.calvetia.withdrawal.init

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule

object WithdrawalInitPresenterCreator {
    fun create(view: WithdrawalInitView, router: Router): WithdrawalInitPresenter {
        return WithdrawalInitPresenterImpl(view,
                RemoteModule.remoteService,
                NavigationModule.createRootNavigationService(router),
                DialogModule.createDialogService(router),
                LoadingScreenModule.topLevelLoadingScreenService)
    }
}
