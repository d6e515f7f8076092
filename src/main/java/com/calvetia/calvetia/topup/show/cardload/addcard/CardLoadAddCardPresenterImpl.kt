package com.calvetia.calvetia.topup.show.cardload.addcard

import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService

internal class CardLoadAddCardPresenterImpl(
    private var view: CardLoadAddCardView?,
    private val stripeService: StripeService?,
    private val clientService: ClientService,
    private val navigationService: RootNavigationService,
    private val loadingScreenService: LoadingScreenService
) : CardLoadAddCardPresenter {

    override fun start() {}

    /**
     * Back never leaves this screen normally. It shows the loading screen and goes to dashboard
     * loading, and returns true so the controller does not pop.
     */
    override fun handleBack(): Boolean {
        loadingScreenService.showLoadingScreen()
        navigationService.showDashboardLoading()
        return true
    }

    override fun onAddCardClicked() {
        // Only an exact match on "US" counts; any other value, including a different case, gives
        // false.
        val isUsResident = clientService.retrieveModel().countryOfResidence == "US"
        stripeService?.addSource(
                isUsResident
        )
    }

    override fun destroy() {
        view = null
    }
}
