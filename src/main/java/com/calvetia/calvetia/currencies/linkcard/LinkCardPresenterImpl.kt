/*
 * Formats a payment instrument's details for the link-card view and records the user's currency
 * choice before moving to the confirmation loading step. start pushes text into the view, and
 * confirm writes to the shared card-screens data service. destroy clears the view, so later view?.
 * calls do nothing.
 */
package com.calvetia.calvetia.currencies.linkcard

import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.string.StringService

class LinkCardPresenterImpl(private var view: LinkCardView?,
                            private val navigation: RootNavigationService,
                            private val stringService: StringService,
                            private val cardScreensDataService: CardScreensDataService,
                            private val currencyService: CurrencyService,
                            private var linkedCurrency: Currency,
                            private val paymentInstrument: PaymentInstrumentResponse
) : LinkCardPresenter {

    private fun buildTitle() : String {
        return "${String.format(stringService.getLinkCardDescription(), getCurrencyCode(linkedCurrency).toUpperCase())}"
    }

    private fun getCurrencyCode(currency: Currency) : String {
        // Gold currencies show their display name and all others show their code; callers
        // uppercase the result.
        return if (currencyService.isGold(currency)) currency.getDisplayName() else currency.getCode()
    }

    override fun start() {
        view?.setDescription(buildTitle())
        view?.onLinkCurrency(getCurrencyCode(linkedCurrency).toUpperCase())
        view?.setMaskedPan(paymentInstrument.info.maskedPan)
        view?.setExpiryDate(paymentInstrument.info.expiryDate)
        view?.setValidFromDate(paymentInstrument.info.validFrom)
    }

    override fun confirm(currency: Currency, balance: String) {
        // The data service is filled before navigating, so the next screen can read the required
        // flag, the balance and the currency.
        cardScreensDataService.setRequired(true)
        cardScreensDataService.setBalance(balance)
        cardScreensDataService.setCurrency(currency)
        linkedCurrency = currency
        // Navigation always gets the currency code, even for gold, where the on-screen label uses
        // the display name.
        navigation.showLinkConfirmLoading(paymentInstrument.id, currency.getCode())
    }

    override fun destroy() {
        view = null
    }
}
