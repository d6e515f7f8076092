/*
 * Factory that builds the presenter implementation bound to the given invite view.
 */
package com.calvetia.calvetia.profile.invite

object InviteFriendPresenterCreator {

    fun create(view: InviteFriendView) : InviteFriendPresenter =
        InviteFriendPresenterImpl(view)
}
