/*
 * Shows the PIN-requested confirmation screen and sends the user back to the dashboard from either
 * its OK button or the back key. It hides the top-level loading screen as soon as its view is
 * built.
 */
package com.calvetia.calvetia.card.manage.requestedpin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setOnClickCallback

class RequestedPinController(bundle: Bundle) : BaseController(bundle), RequestedPinView {

    companion object {

        val TAG: String = RequestedPinController::class.java.simpleName

        fun newInstance() =
            RequestedPinController (
                Bundle().apply {

                }
            )

    }

    /**
     * Returning true consumes the back press, so the router's default pop does not run and the
     * presenter's dashboard pop replaces it.
     */
    override fun handleBack(): Boolean {
        presenter.navigateToDashboard()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_requested_pin, container, false)

        presenter = RequestedPinPresenterCreator.create(this, router)

        view.findViewById<Button>(R.id.okButton).setOnClickCallback {
            presenter.okClicked()
        }

        // Runs on every view creation, after the presenter exists.
        presenter.hideLoadingScreen()

        return view
    }

    override fun onDestroy() {
        super.onDestroy()

        if (::presenter.isInitialized) presenter.destroy()
    }

    private lateinit var presenter: RequestedPinPresenter
}
