/*
 * Actions the profile menu screen forwards to its presenter, from clicks and logout confirmation
 * to setup and teardown.
 */
package com.calvetia.calvetia.profile.menu

interface ProfileMenuPresenter {

    fun confirmLogOut()

    fun onBackClicked()

    fun inviteAFriendClicked()

    fun changePasswordClicked()

    fun logOutClicked()

    fun viewDetailsClicked()

    fun notificationsClicked()

    fun initialize()

    fun destroy()
}
