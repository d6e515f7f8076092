package com.calvetia.calvetia.goldredemption

/**
 * Gold redemption presenter interface
 */
interface GoldRedemptionPresenter {
    /**
     * Attach leaves this empty
     */
    fun attach()

    /**
     * Navigate back
     */
    fun backPressed()

    /**
     * Presenter has been destroyed, clean up
     */
    fun destroy()

    /**
     * Contact us button has been pressed.
     * Fetch the email address to redeem gold with
     */
    fun contactUsPressed()
}
