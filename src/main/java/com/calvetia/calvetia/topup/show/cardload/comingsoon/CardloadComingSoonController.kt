/*
 * Shows a placeholder card-load screen. The controller inflates a fixed layout and builds its
 * presenter through the creator, then forwards attach and destroy to that presenter. The presenter
 * does nothing on attach and drops its view reference on destroy.
 */
package com.calvetia.calvetia.topup.show.cardload.comingsoon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calvetia.calvetia.BaseController

class CardloadComingSoonController(bundle: Bundle) : BaseController(bundle), CardloadComingSoonView {

	companion object {
		private val TAG = "CardloadComingSoonController"

		fun getTag(): String {
			return TAG
		}

		fun newInstance(): CardloadComingSoonController {
			val bundle = Bundle()
			return CardloadComingSoonController(bundle)
		}
	}

	private lateinit var presenter: CardloadComingSoonPresenter

	override fun onAttach(view: View) {
		super.onAttach(view)
		presenter.attach()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
		val view = inflater.inflate(2131558474, container, false)
		presenter = CardloadComingSoonPresenterCreator.createPresenter(this)
		return view
	}

	override fun onDestroy() {
		super.onDestroy()
		// The guard covers a controller destroyed before onCreateView ran, when the presenter was
		// never assigned.
		if (::presenter.isInitialized) presenter.destroy()
	}
}
