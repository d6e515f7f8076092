/*
 * Builds the success screen's presenter around a root navigation service that NavigationModule
 * creates from the given router.
 */
package com.calvetia.calvetia.withdrawal.success

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule

object WithdrawalSuccessPresenterCreator {

    fun create(view: WithdrawalSuccessView, router: Router): WithdrawalSuccessPresenter {
        return WithdrawalSuccessPresenterImpl(view, NavigationModule.createRootNavigationService(router))
    }
}
