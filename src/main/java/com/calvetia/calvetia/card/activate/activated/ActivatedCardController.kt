/*
 * Shows the activation-success screen for a card currency. newInstance writes the currency code
 * into the bundle under CURRENCY_TYPE, and the constructor reads it back into a Currency.
 * onCreateView inflates the layout, creates a presenter, makes the done button pop the router back
 * to its root and puts the currency's display name into the title. onDestroy releases the
 * presenter if it was created.
 */
package com.calvetia.calvetia.card.activate.activated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.service.currency.Currency

class ActivatedCardController(bundle: Bundle) : BaseController(bundle), ActivatedCardView {

    /**
     * A missing key falls back to an empty code instead of failing.
     */
    private val currencyType : String = bundle.getString("CURRENCY_TYPE") ?: ""
    private val currency = Currency(currencyType)
    private lateinit var presenter: ActivatedCardPresenter



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.activation_success, container, false)

        presenter = ActivatedCardPresenterCreator.createPresenter(this)

        setOnClickListeners(view)

        activity?.let {
            // The same display name is passed for both format arguments of the success message.
            view.findViewById<TextView>(R.id.title).text = it.getString(R.string.activation_successful_msg, currency.getDisplayName() , currency.getDisplayName())
        }

        return view!!
    }

    private fun setOnClickListeners(view: View) {
        view.findViewById<Button>(R.id.doneButton).setOnClickCallback { router.popToRoot() }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized) presenter.destroy()
    }

    companion object {

        fun newInstance(currency: Currency) = ActivatedCardController(Bundle().apply {
            putString("CURRENCY_TYPE", currency.getCode())
        })

        fun getTag(): String {
            return TAG
        }

        private val TAG = ActivatedCardController::class.java.simpleName
    }
}
