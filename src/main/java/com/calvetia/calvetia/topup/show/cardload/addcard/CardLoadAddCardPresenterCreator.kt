/*
 * Builds the add-card presenter. The caller supplies the view, the Stripe service and the router.
 * The client service and loading screen come from app modules, and the root navigation service is
 * built on the given router, so navigation acts within that router.
 */
package com.calvetia.calvetia.topup.show.cardload.addcard

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService

object CardLoadAddCardPresenterCreator {

    fun create(
        view: CardLoadAddCardView,
        stripeService: StripeService,
        router: Router
    ): CardLoadAddCardPresenter {
        return CardLoadAddCardPresenterImpl(
            view,
            stripeService,
            clientService = ClientModule.clientService(),
            navigationService = NavigationModule.createRootNavigationService(router),
            loadingScreenService = LoadingScreenModule.topLevelLoadingScreenService
        )
    }
}
