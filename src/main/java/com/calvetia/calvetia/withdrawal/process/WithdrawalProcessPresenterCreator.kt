/*
 * Connects the presenter implementation to services taken from the app's module objects. The
 * navigation and dialog services are bound to the caller's router, and the currency is reduced to
 * its code before the presenter gets it.
 */
package com.calvetia.calvetia.withdrawal.process

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.service.currency.CurrencyType

object WithdrawalProcessPresenterCreator {

    fun create(view: WithdrawalProcessView, router: Router, amount: String, currency: CurrencyType,
               fields: HashMap<String, String>): WithdrawalProcessPresenter {
        return WithdrawalProcessPresenterImpl(view,
            NavigationModule.createRootNavigationService(router), RemoteModule.remoteService,
            DialogModule.createDialogService(router), amount, currency.getCode(), fields,
            LoadingScreenModule.topLevelLoadingScreenService)
    }
}
