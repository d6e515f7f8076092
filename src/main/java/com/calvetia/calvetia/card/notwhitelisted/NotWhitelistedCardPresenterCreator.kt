/*
 * Builds the not-whitelisted presenter around the controller, which is passed in as its view.
 */
package com.calvetia.calvetia.card.notwhitelisted

object NotWhitelistedCardPresenterCreator {
    fun createPresenter(view: NotWhitelistedCardView): NotWhitelistedCardPresenter {
        return NotWhitelistedCardPresenterImpl(view)
    }
}
