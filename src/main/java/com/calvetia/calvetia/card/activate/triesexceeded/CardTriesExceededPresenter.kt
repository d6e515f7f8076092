/*
 * Declares the two actions the tries-exceeded controller forwards to its presenter.
 */
package com.calvetia.calvetia.card.activate.triesexceeded

interface CardTriesExceededPresenter {

    fun onContinue()

    fun destroy()
}
