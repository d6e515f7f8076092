/*
 * Presenter contract: handles invite clicks and releases the view on destroy.
 */
package com.calvetia.calvetia.profile.invite

interface InviteFriendPresenter {

    fun onInviteClicked()

    fun destroy()
}
