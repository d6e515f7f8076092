/*
 * The screen operations the presenter drives, plus single-button dialog callbacks that the
 * controller uses to refresh or to leave.
 */
package com.calvetia.calvetia.send.recipient.list

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface SendListRecipientsView : SingleButtonDialogCallback {

    fun showSearchInput()

    fun hideSearchInput()

    fun showRecipients(recipients: List<Any>)

    fun openAppSettings()

}
