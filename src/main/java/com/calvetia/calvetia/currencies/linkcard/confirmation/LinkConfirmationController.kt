/*
 * Shows the confirmation step after a card is linked. The currency code travels in the Bundle.
 * onCreateView reads it and builds the presenter. onAttach starts the presenter so it fills in the
 * description, and onDestroyView releases it. The confirm button only forwards clicks to the
 * presenter, which decides where to navigate.
 */
package com.calvetia.calvetia.currencies.linkcard.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R

class LinkConfirmationController(private val bundle: Bundle) : BaseController(bundle),
    LinkConfirmationView {
    companion object {

        /**
         * The code is stored under "currencyCode", the same key onCreateView reads back, so the
         * two strings must stay in step.
         */
        fun newInstance(currency: String): LinkConfirmationController {
            val bundle = Bundle()
            bundle.putString(
                "currencyCode",
                currency
            )
            return LinkConfirmationController(bundle)
        }
    }

    private lateinit var presenter: LinkConfirmationPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val view = inflater.inflate(
            R.layout.controller_link_confirmation,
            container,
            false
        )

        // Router is either from Parent Controller or Self
        val router = parentController?.router ?: router
        // A missing key yields an empty code rather than null, so the presenter always receives a
        // non-null currency.
        val currencyCode =
            bundle.getString("currencyCode", "")
        // A new presenter is built each time the view is created, and onAttach and onDestroyView
        // depend on this assignment having run.
        presenter = LinkConfirmationPresenterCreator.create(this, router, currencyCode)
        bindConfirmButton(view)
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.start()
    }

    private fun bindConfirmButton(view: View?) {
        view?.findViewById<Button>(R.id.link_confirmation_confirm_button)
            ?.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") it: View) {
        presenter.onConfirm()
    }

    /**
     * The TextView is looked up on every call, and when no view exists the safe calls make this a
     * no-op.
     */
    override fun showDescription(description: String) {
        view?.findViewById<TextView>(R.id.link_confirmation_description)?.text = description
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }
}
