/*
 * Builds the presenter and wraps the controller's router in a root navigation service, so the
 * presenter navigates without holding the router itself.
 */
package com.calvetia.calvetia.card.activate.activationpinrequested

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule

object ActivationPinRequestedPresenterCreator {
  fun create(view: ActivationPinRequestedView, router: Router, currency: String): ActivationPinRequestedPresenter =
    ActivationPinRequestedPresenterImpl(view, NavigationModule.createRootNavigationService(router) , currency)
}
