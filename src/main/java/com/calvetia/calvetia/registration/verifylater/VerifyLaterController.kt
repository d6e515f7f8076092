/*
 * Builds the verify-later screen. onCreateView inflates the view and creates the presenter through
 * VerifyLaterPresenterCreator with this controller's router. It then wires the continue button,
 * the skip control and the toolbar navigation to presenter calls. Because the presenter is
 * assigned before any listener is attached, no click can reach an uninitialised presenter.
 */
package com.calvetia.calvetia.registration.verifylater

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setTitleFromResource

class VerifyLaterController : BaseController, VerifyLaterView {

    companion object {
        val className: String = VerifyLaterController::class.java.simpleName

        /**
         * Starts with an empty Bundle, so the controller carries no arguments.
         */
        fun newInstance(): VerifyLaterController {
            val bundle = Bundle()
            return VerifyLaterController(bundle)
        }
    }

    private lateinit var presenter: VerifyLaterPresenter

    constructor(bundle: Bundle) : super(bundle)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(2131558536, container, false)
        // Runs on every view inflation, so a recreated view replaces the presenter with one bound
        // to the current router.
        presenter = VerifyLaterPresenterCreator.create(this, router)

        view.findViewById<Button>(R.id.continueButton).setOnClickCallback { presenter.continueRegistration() }
        view.findViewById<TextView>(R.id.skipButton).setOnClickCallback { presenter.skip() }

        view.findViewById<Toolbar>(R.id.topBar).apply {
            setTitleFromResource(2131886736)
            setNavigationOnClickListener { handleNavigationClick(it) }
        }

        return view
    }

    // Falls back to the default back handling when the presenter does not consume it
    private fun handleNavigationClick(view: View) {
        if (!presenter.handleBackPress()) {
            super.handleBack()
        }
    }
}
