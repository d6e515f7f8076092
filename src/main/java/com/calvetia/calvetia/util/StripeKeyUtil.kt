package com.calvetia.calvetia.util

/**
 * A const is inlined into its callers, so changing it needs them recompiled.
 */
object StripeKeyUtil {

    /**
     * Stripe publishable key used when the caller passes none.
     */
    const val publishableKey: String = "YOUR_STRIPE_PUBLISHABLE_KEY"
}
