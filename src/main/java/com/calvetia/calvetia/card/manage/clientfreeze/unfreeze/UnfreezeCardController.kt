/*
 * Runs the unfreeze request for one card as soon as its screen is shown, with no visible content
 * of its own. It inflates an empty layout, builds its presenter through
 * UnfreezeCardPresenterCreator, and starts the request on the first attach. When a dialog opens,
 * confirming it re-sends the request and dismissing it closes the host activity. A successful
 * response comes back through popScreen.
 */
package com.calvetia.calvetia.card.manage.clientfreeze.unfreeze

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.main.MainActivity

/**
 * Controller for displaying the screen to unfreeze cards.
 */
class UnfreezeCardController(bundle: Bundle) : BaseController(bundle), UnfreezeCardView {

    /**
     * This is null if the controller was built without create; the presenter then receives an
     * empty string as its card id.
     */
    private val cardId = args.getString("KEY_CARD_ID")
    private lateinit var presenter: UnfreezeCardPresenter
    lateinit var context: Context

    /**
     * Confirming re-runs the same request on the same presenter. The presenter is lateinit, so
     * this only works after onCreateView has run.
     */
    override fun onConfirmed(dialogId: DialogId) = presenter.unfreezeCard()

    /**
     * Dismissing ends the whole host activity, not just this controller.
     */
    override fun onDismissed(dialogId: DialogId) = finishActivity()

    override fun popScreen() {
        router.popController(this)
    }

    fun finishActivity() {
        val activity: Activity? = activity

        activity?.finish()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The first attach after the view is created sends the request; later re-attaches do not.
        onFirstAttach { presenter.unfreezeCard() }
    }

    /**
     * The cast requires the host to be MainActivity. The presenter is assigned here, before
     * onAttach first uses it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
        (activity as MainActivity).mainActivityComponent.inject(this).run {
            inflater.inflate(R.layout.fragment_empty_screen, container, false).also {
                presenter = UnfreezeCardPresenterCreator.create(this@UnfreezeCardController, router, cardId ?: "")
            }
        }

    companion object {
        /**
         * The card id is stored under the same key that cardId reads back.
         */
        fun create(cardId: String): Controller =
            UnfreezeCardController(Bundle().apply { putString("KEY_CARD_ID", cardId) })

        private val className = UnfreezeCardController::class.java.simpleName
        fun getClassName() = className
    }
}
