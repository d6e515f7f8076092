/*
 * Builds a BankLoadPresenterImpl for a bank-load view and response, taking string, navigation and
 * client services from module factories.
 */
package com.calvetia.calvetia.topup.show.bankload

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.StringModule
import com.calvetia.calvetia.remote.model.bankload.BankLoadsResponse
import com.calvetia.calvetia.service.currency.CurrencyType

object BankLoadPresenterCreator {

    fun createPresenter(view: BankLoadView,
                        bankLoads: BankLoadsResponse,
                        router: Router): BankLoadPresenter {

        // The currency type is always DEFAULT here, and the caller's router goes to the navigation
        // service factory.
        return BankLoadPresenterImpl(view,
                StringModule.createStringService(),
                bankLoads,
                CurrencyType.DEFAULT,
                NavigationModule.createRootNavigationService(router),
                ClientModule.clientService())
    }
}
