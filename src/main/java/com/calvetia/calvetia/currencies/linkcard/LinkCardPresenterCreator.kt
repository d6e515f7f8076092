/*
 * Builds the link-card presenter. It wires in a root navigation service made from the controller's
 * router and a newly created string service, alongside the services that were passed in.
 */
package com.calvetia.calvetia.currencies.linkcard

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.StringModule
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService

object LinkCardPresenterCreator {
    fun createPresenter(view: LinkCardView,
                        router: Router,
                        cardScreensDataService: CardScreensDataService,
                        currencyService: CurrencyService,
                        linkedCurrency: Currency,
                        paymentInstrument: PaymentInstrumentResponse
    ): LinkCardPresenter {
        // The view arrives non-null, but the implementation stores it as nullable so that destroy
        // can release it.
        return LinkCardPresenterImpl(
            view,
            NavigationModule.createRootNavigationService(router),
            StringModule.createStringService(),
            cardScreensDataService,
            currencyService,
            linkedCurrency,
            paymentInstrument
        )
    }
}
