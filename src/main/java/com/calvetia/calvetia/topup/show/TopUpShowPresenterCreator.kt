/*
 * Builds the presenter and wraps the controller's child router in a root navigation service. This
 * makes the bank load and card load screens open inside the top-up container. The controller calls
 * it from onCreateView, so each new view gets a new presenter with its tab flag reset.
 */
package com.calvetia.calvetia.topup.show

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.remote.model.bankload.BankLoadsResponse
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.topup.TopUpScreenService

object TopUpShowPresenterCreator {
    fun create(view: TopUpShowView,
               childRouter: Router,
               topUpScreenService: TopUpScreenService,
               currencyService: CurrencyService,
               data: BankLoadsResponse): TopUpShowPresenter {
        return TopUpShowPresenterImpl(view,
                NavigationModule.createRootNavigationService(childRouter),
                data,
                topUpScreenService,
                currencyService)
    }
}
