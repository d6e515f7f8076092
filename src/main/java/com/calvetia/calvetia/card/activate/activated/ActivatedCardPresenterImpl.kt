/*
 * Presenter that only holds the view until destroy clears the reference.
 */
package com.calvetia.calvetia.card.activate.activated

class ActivatedCardPresenterImpl(view: ActivatedCardView?) : ActivatedCardPresenter {

    private var view: ActivatedCardView? = view

    override fun destroy() {
        view = null
    }


}
