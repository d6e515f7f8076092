package com.calvetia.calvetia.goldredemption

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

/**
 * Gold redemption view interface
 */
interface GoldRedemptionView : SingleButtonDialogCallback {
    /**
     * Disable the confirmation button
     */
    fun disableConfirmButton()

    /**
     * Enable the confirmation button
     */
    fun enableConfirmButton()

    /**
     * Open an email application for sending an email
     */
    fun sendEmail(email: String)
}
