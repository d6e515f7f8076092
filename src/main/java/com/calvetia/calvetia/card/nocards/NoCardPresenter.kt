/*
 * The action that the no-card screen's button invokes.
 */
package com.calvetia.calvetia.card.nocards

interface NoCardPresenter {
    fun goBack()
}
