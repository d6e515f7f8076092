/*
 * Keeps two open flags and a payment Source in memory. Each open or close call sets its flag and
 * logs the new value, and the is-open getters return the flags as they stand.
 */
package com.calvetia.calvetia.topup

import com.calvetia.calvetia.extension.logDebug
import com.stripe.android.model.Source

class TopUpScreenServiceImpl : TopUpScreenService {

    /**
     * Both flags start false and are independent, so opening one screen neither opens nor closes
     * the other.
     */
    private var topUpOpen = false

    private var cardLoadOpen = false

    private var paymentMethod: Source? = null

    override fun openCardLoad() {
        cardLoadOpen = true
        "openCardLoad set to true: $cardLoadOpen".logDebug("TopUpScreenServiceImpl")
    }

    override fun isTopUpOpen(): Boolean {
        return topUpOpen
    }

    override fun isCardLoadOpen(): Boolean {
        return cardLoadOpen
    }

    override fun closeCardLoad() {
        cardLoadOpen = false
        "openCardLoad set to false: $cardLoadOpen".logDebug("TopUpScreenServiceImpl")
    }

    override fun openTopUp() {
        topUpOpen = true
        "openTopUp set to true: $topUpOpen".logDebug("TopUpScreenServiceImpl")
    }

    override fun closeTopUp() {
        topUpOpen = false
        "openTopUp set to false: $topUpOpen".logDebug("TopUpScreenServiceImpl")
    }

    /**
     * Overwrites any earlier Source, and passing null clears it.
     */
    override fun setPaymentMethod(paymentMethod: Source?) {
        this.paymentMethod = paymentMethod
    }

    companion object

}
