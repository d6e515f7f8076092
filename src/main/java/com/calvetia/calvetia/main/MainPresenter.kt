/*
 * Lists what the main activity delegates: startup navigation, back presses, Stripe results and
 * teardown.
 */
package com.calvetia.calvetia.main

import com.stripe.android.model.Source

interface MainPresenter {
  fun resetNavigation()
  fun handleBackPressed(): Boolean
  fun handleStripeSource(source: Source?)
  fun destroy()
}
