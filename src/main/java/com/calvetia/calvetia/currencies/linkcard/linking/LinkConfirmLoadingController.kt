/*
 * Full-screen loading step that links a card for a currency. The card id and currency code come in
 * through the Bundle, and the presenter starts the link request each time the view attaches. The
 * presenter is released with the view. As a dialog callback, confirming any dialog retries the
 * request and dismissing one finishes the activity.
 */
package com.calvetia.calvetia.currencies.linkcard.linking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId

class LinkConfirmLoadingController(private val bundle: Bundle) : BaseController(bundle),
    LinkConfirmLoadingView {

    companion object {

        private val TAG = LinkConfirmLoadingController::class.java.simpleName

        fun getLogTag(): String = TAG

        fun newInstance(cardId: String, currencyCode: String): LinkConfirmLoadingController {
            val bundle = Bundle()
            bundle.putString("cardId", cardId)
            bundle.putString("currencyCode", currencyCode)
            return LinkConfirmLoadingController(bundle)
        }
    }

    private lateinit var presenter: LinkConfirmLoadingPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val view = inflater.inflate(
            R.layout.controller_loading_full_screen,
            container,
            false
        )

        val cardId = bundle.getString("cardId")
        val currencyCode = bundle.getString("currencyCode")

        // Missing Bundle values become empty strings before they reach the presenter.
        presenter = LinkConfirmLoadingPresenterCreator.create(this, router, cardId ?: "", currencyCode ?: "")

        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.start()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }

    /**
     * The dialog id is ignored, so confirming any dialog reruns the link request.
     */
    override fun onConfirmed(dialogId: DialogId) {
        presenter.start()
    }

    /**
     * Dismissal closes the whole activity, not just this screen.
     */
    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }
}
