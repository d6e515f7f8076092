/*
 * Screen shown for a rejected KYC. The action button shows a toast and then moves toward logout,
 * while the support button opens customer support. Clicks pass through private handlers to a
 * presenter, which is created in onCreateView with this controller as its view.
 */
package com.calvetia.calvetia.kyc.rejected

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R

class RejectedKycController : BaseController(), RejectedKycView {

    companion object {

        val tag: String = RejectedKycController::class.java.simpleName
    }

    private lateinit var presenter: RejectedKycPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(2131558537, container, false)

        presenter = RejectedKycPresenterCreator.createPresenter(this, router)
        setupListeners(view)

        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)

        // The view is released when the view is torn down, not when the controller is destroyed. A
        // new presenter is created if onCreateView runs again.
        presenter.destroy()
    }

    private fun setupListeners(view: View) {
        view.findViewById<TextView>(R.id.actionButton).setOnClickListener {
            onPrimaryClick()
        }
        view.findViewById<TextView>(R.id.supportButton).setOnClickListener {
            onSecondaryClick()
        }
    }

    private fun onPrimaryClick() {
        presenter.proceed()
    }

    private fun onSecondaryClick() {
        presenter.openSupport()
    }

    override fun showMessage() {
        Toast.makeText(applicationContext, applicationContext?.getString(2131886596), Toast.LENGTH_LONG).show()
    }
}
