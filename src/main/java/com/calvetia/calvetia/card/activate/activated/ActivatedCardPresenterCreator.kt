/*
 * Factory that returns an ActivatedCardPresenterImpl bound to the given view.
 */
package com.calvetia.calvetia.card.activate.activated

object  ActivatedCardPresenterCreator {
    fun createPresenter(view: ActivatedCardView): ActivatedCardPresenter {
        return ActivatedCardPresenterImpl(view)
    }
}
