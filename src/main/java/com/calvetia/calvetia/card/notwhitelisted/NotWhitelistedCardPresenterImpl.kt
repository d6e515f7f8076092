/*
 * The presenter for the not-whitelisted screen; destroy drops its reference to the view.
 */
package com.calvetia.calvetia.card.notwhitelisted

class NotWhitelistedCardPresenterImpl(
    private var view: NotWhitelistedCardView?
) : NotWhitelistedCardPresenter {

    override fun start() {

    }

    override fun destroy() {
        view = null
    }

}
