/*
 * Screen operations the notifications presenter drives: the checked and clickable state of each of
 * two switches, plus an inline loading indicator.
 */
package com.calvetia.calvetia.profile.profilenotifications

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface ProfileNotificationsView: SingleButtonDialogCallback {
    fun checkFirstSwitch()
    fun enableFirstSwitch()
    fun disableFirstSwitch()

    fun enableSecondSwitch()
    fun disableSecondSwitch()

    fun checkSecondSwitch()
    fun uncheckFirstSwitch()
    fun uncheckSecondSwitch()

    fun showLoading()
    fun hideLoading()
}
