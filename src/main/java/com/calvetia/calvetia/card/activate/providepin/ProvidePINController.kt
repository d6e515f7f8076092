/*
 * Conductor controller that shows a PIN code passed in through its bundle. newInstance stores the
 * PIN, the currency code and an activation flag, and the fields read them back. onCreateView
 * creates the presenter and sets up the continue button. onAttach then hands the PIN to the
 * presenter, which calls back into showPinCode. Back presses are left to the presenter.
 */
package com.calvetia.calvetia.card.activate.providepin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.service.currency.Currency

class ProvidePINController(bundle: Bundle) : BaseController(bundle), ProvidePINView {

    companion object {
        val TAG = ProvidePINController::class.java.simpleName
        fun newInstance(pinCode: String, currency: Currency, isActivatingCard: Boolean): ProvidePINController {
            val bundle = Bundle().apply {
                // These keys must match the ones read back in the field initializers below.
                putString("PIN_CODE", pinCode)
                putString("CURRENCY_TYPE", currency.getCode())
                putBoolean("IS_ACTIVATING_CARD", isActivatingCard)
            }
            return ProvidePINController(bundle)
        }
    }

    /**
     * A missing value becomes an empty string, so the currency can end up built from "".
     */
    private val pinCode: String = bundle.getString("PIN_CODE") ?: ""
    private val currency: Currency = Currency(bundle.getString("CURRENCY_TYPE") ?: "")
    private val isActivatingCard: Boolean = bundle.getBoolean("IS_ACTIVATING_CARD")
    private lateinit var presenter: ProvidePINPresenter

    override fun showPinCode(pinCode: String) {
        // An empty PIN is only logged and is still written to the text view.
        if (pinCode.isEmpty())
            "getPin() Error - pinCode empty".logErrorMessage(TAG)
        view?.findViewById<TextView>(R.id.pin_code)?.text = pinCode
    }

    override fun handleBack(): Boolean {
        return presenter.handleBack()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // onCreateView has run by now, so the lateinit presenter is set.
        presenter.onPinCodeReceived(pinCode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view: View = inflater.inflate(R.layout.controller_pin_provided, container, false)
        // The presenter has to exist before onAttach and before any button click reaches it.
        presenter = ProvidePINPresenterCreator.create(this, router)
        setContinueButtonText(view, isActivatingCard)
        setOnClickListeners(view, isActivatingCard)
        return view
    }

    private fun setOnClickListeners(view: View, isActivatingCard: Boolean) {
        // When activating, continue goes through the presenter to the activated card screen.
        // Otherwise it pops straight back to the root.
        if (isActivatingCard)
            view.findViewById<Button>(R.id.continue_button).setOnClickCallback { presenter.onContinue(currency) }
        else
            view.findViewById<Button>(R.id.continue_button)?.setOnClickListener { router.popToRoot() }
    }

    private fun setContinueButtonText(view: View, isActivatingCard: Boolean) {
        if (isActivatingCard)
            view.findViewById<Button>(R.id.continue_button).text = resources?.getString(R.string.continue1)
        else
            view.findViewById<Button>(R.id.continue_button).text = resources?.getString(android.R.string.ok)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The check covers a controller destroyed before onCreateView ever ran.
        if (::presenter.isInitialized) presenter.destroy()
    }

}
