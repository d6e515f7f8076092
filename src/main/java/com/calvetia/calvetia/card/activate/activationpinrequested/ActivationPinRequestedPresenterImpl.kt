/*
 * Maps the screen's actions to navigation: back returns to the dashboard and OK opens the
 * activated card for the currency. The view reference is only cleared on destroy.
 */
package com.calvetia.calvetia.card.activate.activationpinrequested

import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.service.currency.Currency

class ActivationPinRequestedPresenterImpl(
  private var view: ActivationPinRequestedView?,
  private val navigation: RootNavigationService,
  private val currency: String
) : ActivationPinRequestedPresenter {
  override fun onBackPressed() {
    // Back pops back to the dashboard; the Boolean answer is ignored.
    navigation.popToTag(DashboardBottomNavController.TAG)
  }

  override fun onOkClicked() {
    // A new Currency is built from the stored string on each click.
    navigation.showActivatedCard(Currency(currency))
  }

  override fun destroy() {
    view = null
  }
}
