/*
 * Shows the screen confirming a password change and forwards its two exits, the button and back,
 * to a presenter that routes on to the dashboard loading screen. onCreateView inflates the layout,
 * creates the presenter from this controller and its router, then wires the button. handleBack and
 * the click handler both use that lateinit presenter, so they rely on onCreateView having run
 * first. onDestroyView then has the presenter drop its view reference.
 */
package com.calvetia.calvetia.profile.changepassword.success

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R

class ChangePasswordSuccessController : BaseController(),
    ChangePasswordSuccessView {

    companion object {
        private val TAG = ChangePasswordSuccessController::class.java.simpleName

        fun getTag(): String {
            return TAG
        }
    }

    private lateinit var presenter: ChangePasswordSuccessPresenter

    private fun bindClicks(v: View) {
        v.findViewById<Button>(R.id.t4).setOnClickListener { onContinueClicked(it) }
    }

    private fun onContinueClicked(v: View) {
        presenter.onDone()
    }

    override fun handleBack(): Boolean {
        // The presenter from the creator always consumes back, so the base handling is reached
        // only if a different presenter returns false.
        return if (presenter.onBackPressed()) true else super.handleBack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val v = inflater.inflate(2131558479, container, false)
        val router = this.router
        presenter = ChangePasswordSuccessPresenterCreator.createPresenter(this, router)
        bindClicks(v)
        return v
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }

}
