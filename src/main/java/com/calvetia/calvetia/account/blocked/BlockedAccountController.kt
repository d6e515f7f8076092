/*
 * Shows the blocked-account screen. It inflates the layout, builds a presenter with itself as the
 * view and its own router, and forwards the logout and contact-support clicks to that presenter. A
 * new presenter is made each time the view is created and is destroyed with that view.
 */
package com.calvetia.calvetia.account.blocked

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.NoArgConstructor
import com.calvetia.calvetia.R

@NoArgConstructor
class BlockedAccountController : BaseController(), BlockedAccountView {

    private lateinit var presenter: BlockedAccountPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.blocked_account_controller, container, false)

        presenter = BlockedAccountPresenterCreator.createPresenter(this, router)

        bindClickListeners(view)

        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)

        // Drops the presenter's hold on this view; the next onCreateView replaces this presenter
        // with a fresh one.
        presenter.destroy()
    }

    private fun bindClickListeners(view: View) {
        view.findViewById<TextView>(R.id.blocked_account_logout).setOnClickListener {
            presenter.onLogout()
        }
        view.findViewById<Button>(R.id.blocked_account_contact_support).setOnClickListener {
            presenter.onContactSupport()
        }
    }

    companion object {

        private val TAG = BlockedAccountController::class.java.simpleName

        val tag: String
            get() = TAG
    }
}
