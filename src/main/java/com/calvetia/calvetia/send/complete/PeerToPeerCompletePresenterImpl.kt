/*
 * Renders the transfer confirmation from the stored peer-to-peer model and resets that model when
 * the user leaves. start reads the amount as a localised string, parses it with the current
 * separators and reformats it for the model's currency. It then passes the result, with the
 * recipient details, to the view. Both ways out clear the model and show dashboard loading.
 */
package com.calvetia.calvetia.send.complete

import com.calvetia.calvetia.extension.formatCurrency
import com.calvetia.calvetia.locale.LocaleService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerModel
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.util.BigDecimalLocalisedCreator

class PeerToPeerCompletePresenterImpl(
    private var view: PeerToPeerCompleteView?,
    private var peerToPeerService: PeerToPeerService,
    private var currencyService: CurrencyService,
    private val navigation: RootNavigationService,
    private val localeService: LocaleService
) : PeerToPeerCompletePresenter {

    override fun start() {
        val model = peerToPeerService.retrieveModel()

        // Parsing uses the locale's monetary decimal and grouping separators, so model.amount must
        // be written in that format.
        val amountBigDecimal = BigDecimalLocalisedCreator(
            localeService.getMonetaryDecimalSeparator(),
            localeService.getGroupingSeparator()
        ).parseLocalised(model.amount)

        view?.showCompleteMessage(
            amount = amountBigDecimal.toString().formatCurrency(
                currency = model.currency,
                showCurrencySign = currencyService.isGold(model.currency),
                forceHighPrecision = currencyService.isGold(model.currency)
            ),
            approxAmount = model.approxAmount,
            recipientName = model.recipientName,
            recipientEmail = model.recipientEmail,
            currency =
            if (currencyService.isGold(model.currency)) ""
            else model.currency.getDisplayName()
        )
    }

    override fun completeTransfer() {
        // Replacing the model with an empty one before navigating discards the finished transfer's
        // data.
        peerToPeerService.updateModel(PeerToPeerModel())
        navigation.showDashboardLoading()
    }

    override fun onBackPressed(): Boolean {
        peerToPeerService.updateModel(PeerToPeerModel())
        navigation.showDashboardLoading()
        // Always reports back as handled.
        return true
    }
}
