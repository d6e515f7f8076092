/*
 * Builds the confirmation presenter from the view and currency service, plus a root navigation
 * service made from the given router. Each call returns a new OrderCardConfirmationPresenterImpl.
 */
package com.calvetia.calvetia.card.order.confirmation

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.service.currency.CurrencyService

object OrderCardConfirmationPresenterCreator {
    fun createPresenter(
        view: OrderCardConfirmationView,
        router: Router,
        currencyService: CurrencyService
    ): OrderCardConfirmationPresenter {
        return OrderCardConfirmationPresenterImpl(
            view,
            NavigationModule.createRootNavigationService(router),
            currencyService
        )
    }
}
