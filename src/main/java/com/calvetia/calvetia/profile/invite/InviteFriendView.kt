/*
 * View contract for showing a share prompt that contains the given invite URL.
 */
package com.calvetia.calvetia.profile.invite

interface InviteFriendView {

    fun showInviteShare(url: String)
}
