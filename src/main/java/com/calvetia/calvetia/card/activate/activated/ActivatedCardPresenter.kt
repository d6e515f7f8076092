/*
 * Presenter contract for the success screen; it only releases the view.
 */
package com.calvetia.calvetia.card.activate.activated

interface ActivatedCardPresenter {

    fun destroy()
}
