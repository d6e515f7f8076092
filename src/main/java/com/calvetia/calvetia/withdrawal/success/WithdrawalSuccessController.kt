/*
 * Inflates the withdrawal success layout and hands Done taps and the back key to a presenter. The
 * presenter is built in onCreateView, so handleBack must not run before the view exists.
 */
package com.calvetia.calvetia.withdrawal.success

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R

/**
 * Shown once a withdrawal has been accepted; Done leaves the withdrawal flow.
 */
class WithdrawalSuccessController : BaseController(), WithdrawalSuccessView {

    companion object {
        private val TAG: String = WithdrawalSuccessController::class.java.simpleName

        fun getTag() = TAG
    }

    private lateinit var presenter: WithdrawalSuccessPresenter

    /**
     * Reading the lateinit presenter before onCreateView throws, and the presenter's answer
     * decides whether back is consumed.
     */
    override fun handleBack() = presenter.onBackPressed()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_withdrawal_success, container, false)
        // A fresh presenter is made for each inflated view and bound to this controller's router.
        presenter = WithdrawalSuccessPresenterCreator.create(this, router)
        view.findViewById<Button>(R.id.doneButton).setOnClickListener { presenter.onDoneClicked() }
        return view
    }
}
