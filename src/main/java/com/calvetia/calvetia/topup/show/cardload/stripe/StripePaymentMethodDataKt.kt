/*
 * Converts a Stripe card Source into StripePaymentMethodData by reading its map form's card entry.
 * A missing id becomes an empty string, while a missing card map or a field of another type throws
 * on the cast.
 */
package com.calvetia.calvetia.topup.show.cardload.stripe

import com.calvetia.calvetia.extension.needsThreeDSecure
import com.stripe.android.model.Source

fun Source.toStripePaymentMethodData(): StripePaymentMethodData {
    val cardData = toMap()["card"] as Map<*, *>

    return StripePaymentMethodData(
        id = this.id ?: "",
        last4 = cardData["last4"] as String,
        type = cardData["brand"] as String,
        expiryMonth = cardData["exp_month"] as Int,
        expiryYear = cardData["exp_year"] as Int,
        threeDSecure = this.needsThreeDSecure()
    )
}
