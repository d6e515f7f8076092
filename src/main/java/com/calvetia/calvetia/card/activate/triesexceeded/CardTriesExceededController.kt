/*
 * Controller for the card-activation "tries exceeded" screen, which sends each user action to a
 * presenter. onCreateView injects the data service, inflates the layout, builds the presenter from
 * that service and the router, and then wires the button. The button and a confirmed dialog both
 * call onContinue. A dismissed dialog finishes the activity, and back pops the router to its root.
 */
package com.calvetia.calvetia.card.activate.triesexceeded

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.main.MainActivity

import javax.inject.Inject

class CardTriesExceededController : BaseController(), CardTriesExceededControllerView {

    @Inject
    lateinit var cardScreenDataService: CardScreensDataService

    private lateinit var presenter: CardTriesExceededPresenter

    private fun setupListeners(view: View?) {
        view ?.let {
            val button = it.findViewById<Button>(R.id.p1)
            button?.setOnClickListener { v -> handleButtonClick(this, v) }
        }
    }

    private fun handleButtonClick(controller: CardTriesExceededController, v: View) {
        presenter.onContinue()
    }

    override fun onConfirmed(dialogId: DialogId) {
        presenter.onContinue()
    }

    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }

    /**
     * Returning true tells the router that back was handled after popping to root, so the default
     * back handling is skipped.
     */
    override fun handleBack(): Boolean {
        router.popToRoot()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)

        val view = inflater.inflate(R.layout.card_activation_card_tries_exceeded, container, false)

        // This must run before setupListeners, so a click never reaches the lateinit presenter
        // before it is assigned.
        presenter = CardTriesExceededPresenterCreator.createPresenter(this, router, cardScreenDataService)

        setupListeners(view)

        return view
    }

    /**
     * The presenter is only assigned in onCreateView, so a controller whose view was never created
     * has none to destroy.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (::presenter.isInitialized) presenter.destroy()
    }

    companion object {

        private val TAG = CardTriesExceededController::class.java.simpleName

        fun getTag() = TAG
    }
}
