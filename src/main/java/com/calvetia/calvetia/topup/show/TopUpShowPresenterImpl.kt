/*
 * Keeps track of which of the two tabs is active and keeps the view's buttons and the child
 * navigation in step with it. Each switch sets the flag, updates both buttons and then shows the
 * matching child screen.
 */
package com.calvetia.calvetia.topup.show

import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.model.bankload.BankLoadsResponse
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.topup.TopUpScreenService

class TopUpShowPresenterImpl(private var view: TopUpShowView?,
                             private val navigation: RootNavigationService,
                             private val data: BankLoadsResponse,
                             private val topUpService: TopUpScreenService,
                             private val currencyService: CurrencyService) : TopUpShowPresenter {

    companion object {}

    /**
     * True after the currency tab is shown, so a later start reopens that tab instead of the bank
     * loads.
     */
    private var currencySelected = false

    override fun start() {
        // an open card load request or a kept currency choice shows the currency top up first
        if (topUpService.isCardLoadOpen() || currencySelected) {
            showCurrencyTopUp()
        } else {
            showBankLoads()
        }
    }

    override fun closeClicked() {
        view?.close()
    }

    override fun selectCurrency() {
        showCurrencyTopUp()
    }

    override fun selectBankLoad() {
        showBankLoads()
    }

    private fun showBankLoads() {
        currencySelected = false
        view?.setCurrencyTopUpSelected(false)
        view?.setBankLoadSelected(true)
        navigation.showBankLoadDetail(data)
    }

    private fun showCurrencyTopUp() {
        currencySelected = true
        view?.setCurrencyTopUpSelected(true)
        view?.setBankLoadSelected(false)
        navigation.showCardLoad(currencyService.getSelectedCurrency())
        // Clears the pending card-load request after the screen is shown, so the request is acted
        // on only once.
        topUpService.closeCardLoad()
    }

    override fun destroy() {
        // After this, view calls do nothing, but the navigation calls still run if a selection
        // method is invoked.
        view = null
    }
}
