/*
 * Screen operations the profile menu presenter drives; dialog button callbacks come from
 * SingleButtonDialogCallback.
 */
package com.calvetia.calvetia.profile.menu

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface ProfileMenuView : SingleButtonDialogCallback {

    fun showProgress()

    fun restartApp()

    fun showLogoutAlert()

    fun hideProgress()

}
