/*
 * Implements the main presenter by delegating to the root navigation service, the top-up screen
 * service and the persistent store. The view reference is held only until destroy.
 */
package com.calvetia.calvetia.main

import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.persistent.PersistentStore
import com.calvetia.calvetia.topup.TopUpScreenService
import com.stripe.android.model.Source

internal class MainPresenterImpl(
    view: MainView?,
    private val navigation: RootNavigationService,
    private val topUpScreenService: TopUpScreenService,
    private val persistentStore: PersistentStore
) :
    MainPresenter {

  private var view: MainView? = view
  @Suppress("unused")
  private var active: Boolean = true

  @Suppress("MemberVisibilityCanBePrivate")
  override fun resetNavigation() {
    // Passing false to showLogout is how startup puts navigation into its initial state.
    navigation.showLogout(false)
  }

  override fun handleBackPressed(): Boolean {
    // The result tells the activity whether to skip its default back handling.
    return navigation.handleBack()
  }

  override fun handleStripeSource(source: Source?) {
    // A null source or id stores nothing, but the steps below still run with a null payment
    // method.
    source?.id?.let {
      persistentStore.setPaymentMethodId(it)
    }

    topUpScreenService.setPaymentMethod(source)
    // The payment method is set before the card-load screen is opened, so that screen sees it.
    topUpScreenService.openCardLoad()
  }

  override fun destroy() {
    // Dropping the view lets the activity be collected after destroy.
    this.view = null
  }
}
