/*
 * Contract for tracking whether the top-up and card-load screens are open, and for recording the
 * chosen Stripe payment Source.
 */
package com.calvetia.calvetia.topup

import com.stripe.android.model.Source

interface TopUpScreenService {
    fun openCardLoad()

    fun closeCardLoad()

    fun openTopUp()

    fun closeTopUp()

    fun isTopUpOpen(): Boolean

    fun isCardLoadOpen(): Boolean

    fun setPaymentMethod(paymentMethod: Source?)
}
