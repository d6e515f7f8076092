/*
 * Actions the notifications screen sends to its presenter, including retry and cleanup on destroy.
 */
package com.calvetia.calvetia.profile.profilenotifications

interface ProfileNotificationsPresenter {

    fun loadSettings()

    fun setSecondEnabled(checked: Boolean)

    fun retry()

    fun setFirstEnabled(checked: Boolean)

    fun destroy()
}
