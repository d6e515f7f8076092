/*
 * Freezes one card as soon as the screen first shows, then acts on the result. newInstance puts
 * the card id in the arguments bundle, and the constructor reads it back. onCreateView builds a
 * presenter bound to this controller and its router. On success only this controller is popped. A
 * confirmed error dialog resends the freeze request, and a dismissed one finishes the activity.
 */
package com.calvetia.calvetia.card.manage.clientfreeze.freeze

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.main.MainActivity

class FreezeCardController(bundle: Bundle) : BaseController(bundle), FreezeCardView {

    override fun onConfirmed(dialogId: DialogId) {
        presenter.freezeCard()
    }

    override fun onDismissed(dialogId: DialogId) {
        finishActivity()
    }

    override fun onCardFrozen() {
        // Unlike the cancel screen, this returns to the controller below rather than to the root.
        router.popController(this)
    }

    private var cardId: String? = bundle.getString(KEY_CARD_ID)
    lateinit var context: Context
    private lateinit var presenter: FreezeCardPresenter

    companion object {
        val tag: String = FreezeCardController::class.java.simpleName

        private const val KEY_CARD_ID = "KEY_CARD_ID"

        fun newInstance(cardId: String): Controller = FreezeCardController(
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
        onFirstAttach { presenter.freezeCard() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.injectFreezeCardController(this)

        // layout resource id
        val view = inflater.inflate(
            2131558439,
            container,
            false
        )

        // This is assigned here, before onAttach calls the lateinit presenter. A missing bundle
        // key reaches the presenter as an empty string.
        presenter = FreezeCardPresenterCreator.createPresenter(
            this,
            router,
            cardId ?: ""
        )

        return view
    }
}
