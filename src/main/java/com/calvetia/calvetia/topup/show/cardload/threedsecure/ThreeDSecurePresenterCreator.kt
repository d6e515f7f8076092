/*
 * Builds the 3D Secure presenter from the controller's view, title, URL, router and StripeService.
 * It adds a root navigation service made from the router and the shared top-level loading screen
 * service, so the controller does not build these itself.
 */
package com.calvetia.calvetia.topup.show.cardload.threedsecure

import androidx.annotation.StringRes
import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService
import com.calvetia.calvetia.webresource.WebResourcePresenter
import com.calvetia.calvetia.webresource.WebResourceView

object ThreeDSecurePresenterCreator {

    fun createPresenter(view: WebResourceView,
                        @StringRes toolbarTitle: Int,
                        url: String,
                        router: Router,
                        stripeService: StripeService): WebResourcePresenter {
        // The presenter constructor takes url before toolbarTitle, which is the reverse of this
        // method's parameter order.
        return ThreeDSecurePresenterImpl(view, url, toolbarTitle,
                NavigationModule.createRootNavigationService(router),
                stripeService,
                LoadingScreenModule.topLevelLoadingScreenService)
    }
}
