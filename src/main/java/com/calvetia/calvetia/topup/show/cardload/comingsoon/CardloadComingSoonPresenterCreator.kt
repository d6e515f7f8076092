/*
 * Builds the placeholder presenter, returning the single implementation bound to the given view.
 */
package com.calvetia.calvetia.topup.show.cardload.comingsoon

object CardloadComingSoonPresenterCreator {
	fun createPresenter(view: CardloadComingSoonView): CardloadComingSoonPresenter {
		return CardloadComingSoonPresenterImpl(view)
	}
}
