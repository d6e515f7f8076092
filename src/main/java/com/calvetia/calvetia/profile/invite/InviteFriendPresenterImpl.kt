/*
 * Keeps a nullable reference to its view and hands each invite click a fixed share URL. Once
 * destroy clears the reference, clicks do nothing.
 */
package com.calvetia.calvetia.profile.invite

class InviteFriendPresenterImpl(view: InviteFriendView) : InviteFriendPresenter {

    private var view: InviteFriendView? = view

    override fun onInviteClicked() {
        view?.showInviteShare(url = "https://wallet.example/referafriend")
    }

    override fun destroy() {
        view = null
    }
}
