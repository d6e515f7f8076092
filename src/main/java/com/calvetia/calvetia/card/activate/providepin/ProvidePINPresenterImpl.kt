package com.calvetia.calvetia.card.activate.providepin

import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService

class ProvidePINPresenterImpl(private var view: ProvidePINView?,
                              private val navigation: RootNavigationService,
                              private val loadingScreenService: LoadingScreenService) : ProvidePINPresenter {
    /**
     * The loading screen is hidden only after the PIN is handed to the view.
     */
    override fun onPinCodeReceived(pincode: String) {
        view?.showPinCode(pincode)
        loadingScreenService.hideLoadingScreen()
    }

    override fun handleBack(): Boolean {
        // Back always leads to dashboard loading and returns true, so the router never pops this
        // screen.
        navigation.showDashboardLoading()
        return true // we want to prevent going back
    }

    override fun onContinue(currency: Currency) {
        navigation.showActivatedCard(currency)
    }

    /**
     * Clearing the view avoids holding the controller after it is destroyed.
     */
    override fun destroy() {
        view = null
    }
}
