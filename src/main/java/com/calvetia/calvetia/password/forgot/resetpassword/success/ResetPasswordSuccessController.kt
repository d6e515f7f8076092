/*
 * Screen shown after a password reset succeeds, driven by Conductor's router. newInstance packs
 * the email and password into the bundle, the fields read them back, and onCreateView inflates the
 * layout and builds the presenter with this controller as its view. The button and the back press
 * are both passed to the presenter, and onDestroy tears it down.
 */
package com.calvetia.calvetia.password.forgot.resetpassword.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R

class ResetPasswordSuccessController internal constructor(args: Bundle) : BaseController(args),
    ResetPasswordSuccessView {
    companion object {
        val TAG: String = ResetPasswordSuccessController::class.java.simpleName

        /**
         * The keys "EMAIL" and "PASSWORD" must match the ones the fields below read, or both
         * values come back null.
         */
        fun newInstance(email: String, password: String): ResetPasswordSuccessController {
            val args = Bundle().apply {
                putString("EMAIL", email)
                putString("PASSWORD", password)
            }
            return ResetPasswordSuccessController(args)
        }
    }

    private val email = args.getString("EMAIL")
    private val password = args.getString("PASSWORD")
    private lateinit var presenter: ResetPasswordSuccessPresenter

    private fun bindButtons(view: View) {
        view.findViewById<Button>(R.id.resetpasswordButton).setOnClickListener(::onButtonClick)
    }

    private fun onButtonClick(view: View) {
        presenter.onContinue()
    }

    /**
     * This works only after onCreateView has run, because calling a lateinit presenter before it
     * is set throws.
     */
    override fun handleBack(): Boolean {
        return presenter.onBack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.resetpassword_success, container, false)

        // If either argument is missing from the bundle, it is passed on as an empty string.
        presenter = ResetPasswordSuccessPresenterCreator
            .create(this, router, email ?: "", password ?: "")
        bindButtons(view)

        return view
    }

    /**
     * This lets the presenter drop its view reference, if onCreateView ever created one.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized) presenter.destroy()
    }
}
