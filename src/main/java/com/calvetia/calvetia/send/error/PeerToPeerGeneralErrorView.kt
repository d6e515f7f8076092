/*
 * The contract the presenter uses to read the error code and message, toggle loading and the
 * support button, and dial a phone number.
 */
package com.calvetia.calvetia.send.error

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface PeerToPeerGeneralErrorView : SingleButtonDialogCallback {

    val errorCode: Int

    val errorMessage: String

    fun hideLoading()

    fun showLoading()

    fun hideSupportButton()

    fun showSupportButton()

    fun dialPhone(phone: String)
}
