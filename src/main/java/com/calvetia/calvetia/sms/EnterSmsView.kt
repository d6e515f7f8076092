/*
 * Declares the screen actions the SMS presenter calls: outcome messages, loading state, login
 * prompt and input clearing.
 */
package com.calvetia.calvetia.sms

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface EnterSmsView : SingleButtonDialogCallback {
    fun showInvalidCode()
    fun showCodeResent()
    fun showTriesExceeded()
    fun showGenericError()
    fun showResendLimit()
    fun showSendError()
    fun showLoading()
    fun hideLoading()
    fun showLoginPrompt()
    fun clearInput()
}
