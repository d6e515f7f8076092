/*
 * Cancels one card as soon as the screen first shows, then acts on the result. newInstance puts
 * the card id in the arguments bundle, and the constructor reads it back. onCreateView builds a
 * presenter bound to this controller and its router. On success the router pops to its root. A
 * confirmed error dialog resends the request, and a dismissed one finishes the activity.
 */
package com.calvetia.calvetia.card.manage.cancel.process

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.card.manage.clientfreeze.freeze.CancelCardView
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.main.MainActivity

class CancelCardController(bundle: Bundle) : BaseController(bundle), CancelCardView {

    /**
     * Retry path: confirming an error dialog sends a new cancel request through the current
     * presenter.
     */
    override fun onConfirmed(dialogId: DialogId) {
        presenter.cancelCard()
    }

    override fun onDismissed(dialogId: DialogId) {
        finishActivity()
    }

    override fun onCardCancelled() {
        router.popToRoot()
    }

    private var cardId: String? = bundle.getString(KEY_CARD_ID)
    lateinit var context: Context
    private lateinit var presenter: CancelCardPresenter

    companion object {
        val tag: String = CancelCardController::class.java.simpleName

        private const val KEY_CARD_ID = "KEY_CARD_ID"

        fun newInstance(cardId: String): Controller = CancelCardController(
            Bundle().apply {
                putString(KEY_CARD_ID, cardId)
            }
        )
    }

    fun finishActivity() {
        activity?.finish()
    }

    /**
     * The first attach after the view is created sends the request; later re-attaches do not.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        onFirstAttach { presenter.cancelCard() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.injectCancelCardController(this)

        // layout resource id
        val view = inflater.inflate(
            2131558593,
            container,
            false
        )

        // This must run before onAttach, which calls the lateinit presenter. A new presenter is
        // built with each view, and that matters because onDestroyView disposes the old one's
        // composite. A missing bundle key reaches the presenter as an empty string.
        presenter = CancelCardPresenterCreator.createPresenter(
            this,
            router,
            cardId ?: ""
        )

        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Stops the pending request and detaches this view from the presenter, so a late result
        // cannot pop the router.
        presenter.destroy()
    }
}
