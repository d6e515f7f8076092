/*
 * Placeholder presenter that keeps the view until destroy clears it; attach does nothing.
 */
package com.calvetia.calvetia.topup.show.cardload.comingsoon

class CardloadComingSoonPresenterImpl(
	view: CardloadComingSoonView
) : CardloadComingSoonPresenter {

	private var view: CardloadComingSoonView? = view

	override fun attach() {}

	override fun destroy() {
		this.view = null
	}
}
