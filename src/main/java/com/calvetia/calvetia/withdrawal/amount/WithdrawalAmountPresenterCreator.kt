/*
 * Builds the presenter from a view, a Conductor router and accounts. It adds a root navigation
 * service for that router and a locale service; the controller calls it once per onCreateView.
 */
package com.calvetia.calvetia.withdrawal.amount

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.LocaleModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.remote.model.account.AccountResponse

object WithdrawalAmountPresenterCreator {

    fun create(
        view: WithdrawalAmountView,
        router: Router,
        accounts: List<AccountResponse>
    ): WithdrawalAmountPresenter {
        return WithdrawalAmountPresenterImpl(
            view,
            NavigationModule.createRootNavigationService(router),
            accounts,
            LocaleModule.createLocaleService()
        )
    }
}
