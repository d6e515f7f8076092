/*
 * Hosts the withdrawal start screen: it inflates its layout, builds the presenter, and asks it to
 * load accounts each time the view attaches.
 */
package com.calvetia.calvetia.withdrawal.init

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId

class WithdrawalInitController : BaseController(), WithdrawalInitView {

    /**
     * Set in onCreateView, so onAttach and the dialog callbacks must run after it or they throw.
     */
    private lateinit var presenter: WithdrawalInitPresenter

    companion object {
        val TAG: String = WithdrawalInitController::class.java.simpleName
    }

    /**
     * Confirming the dialog retries the load, while dismissing it closes the whole activity.
     */
    override fun onConfirmed(dialogId: DialogId) {
        presenter.loadAccounts()
    }

    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.loadAccounts()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_weblogin, container, false)
        presenter = WithdrawalInitPresenterCreator.create(this, router)
        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }
}
