/*
 * Holds the withdrawal amount logic behind WithdrawalAmountView. start sends the currency list and
 * selects an initial account, and the spinner can later change the selection through
 * selectAccount. submitAmount parses the text with the locale's separators and moves to the
 * withdrawal-account step with the selected account. onContinue goes to send-money using the
 * peer-to-peer model. After destroy the view is null, so every view call becomes a no-op.
 */
package com.calvetia.calvetia.withdrawal.amount

import com.calvetia.calvetia.locale.LocaleService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.util.BigDecimalLocalisedCreator

import java.math.BigDecimal

class WithdrawalAmountPresenterImpl(
    private var view: WithdrawalAmountView?,
    private val navigation: RootNavigationService,
    private val accounts: List<AccountResponse>,
    private val localeService: LocaleService
) : WithdrawalAmountPresenter {

    /**
     * Read once at construction; the controller uses them for its input filter and its balance
     * check.
     */
    override val decimalSeparator = localeService.getMonetaryDecimalSeparator()
    override val groupingSeparator = localeService.getGroupingSeparator()
    /**
     * Set only by selectAccount. With an empty accounts list, start never sets it, and
     * submitAmount must not reach the navigation call before a selection.
     */
    private lateinit var selectedAccount: AccountResponse

    override fun start() {
        // The spinner list leaves out the GGM currency while accounts keeps it, so spinner
        // positions can differ from account indexes.
        view?.showCurrencies(accounts.map { it.currency }
            .filter { it != CurrencyType.GGM.getCode() })
        if (accounts.isNotEmpty()) {
            // Selects the first account shown in the spinner, or accounts[0] when none is shown.
            this.selectAccount(accounts.firstOrNull { it.currency != CurrencyType.GGM.getCode() } ?: accounts[0])
        }
    }

    override fun onContinue(peerToPeerService: PeerToPeerService) {
        val p2pEnabled = peerToPeerService.retrieveModel().peerToPeerEnabled
        val countryOfResidence = peerToPeerService.retrieveModel().countryOfResidence
        // Both values come from the service's model at call time, not from this presenter's state.
        navigation.showSendMoney(p2pEnabled, countryOfResidence)
    }

    override fun destroy() {
        view = null
    }

    override fun submitAmount(amountString: String) {

        // Empty or whitespace-only input shows the blank message and skips parsing.
        if (amountString.isBlank()) {
            view?.showBlankAmount()
            return
        }
        // Parses with the locale's separators, as the controller's check before enabling
        // Continue does.
        val bigDecimal =
            BigDecimalLocalisedCreator(
                localeService.getMonetaryDecimalSeparator(),
                localeService.getGroupingSeparator()
            ).parseLocalised(amountString)
        // Only strictly positive amounts go on, passed as BigDecimal text ("1.234,5" in a
        // comma-decimal locale becomes "1234.5"); zero or negative shows the invalid message.
        if (bigDecimal > BigDecimal.ZERO) {
            navigation.showWithdrawalAccount(selectedAccount, bigDecimal.toString())
        } else {
            view?.showInvalidAmount()
        }
    }

    override fun onContactSupport() {
        view?.openSupportEmail()
    }

    override fun selectAccount(account: AccountResponse) {
        this.selectedAccount = account
        // The raw balance string goes to the view, which both parses it and formats it with this
        // currency type.
        val currencyType = CurrencyType.findByCode(account.currency)
        view?.showBalance(account.balance.current, currencyType)
    }
}
