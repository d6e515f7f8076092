package com.calvetia.calvetia.card.order.confirmation

import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.service.currency.CurrencyService

/**
 * Done goes on to the card screen, which loads the newly requested card.
 */
class OrderCardConfirmationPresenterImpl(
    private var view: OrderCardConfirmationView?,
    private val navigationService: RootNavigationService,
    private val currencyService: CurrencyService
) : OrderCardConfirmationPresenter {

    override fun done() {
        // The default currency is read when done is tapped, not when the screen opened.
        navigationService.showManageCard(currencyService.getDefaultCurrency())
    }

    override fun destroy() {
        // Only drops the view; done still navigates after this.
        view = null
    }
}
