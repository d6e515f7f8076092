/*
 * Shows the not-whitelisted boarding screen, paired with a presenter that holds this controller as
 * its view. The presenter is created in onCreateView, started on every attach and destroyed along
 * with the controller.
 */
package com.calvetia.calvetia.card.notwhitelisted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R

class NotWhitelistedCardController(
    bundle: Bundle
) : BaseController(bundle), NotWhitelistedCardView {

    companion object {
        val TAG: String = NotWhitelistedCardController::class.java.simpleName

        fun newInstance(): NotWhitelistedCardController = NotWhitelistedCardController(Bundle().apply {
        })
    }

    private lateinit var presenter: NotWhitelistedCardPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.boarding_not_whitelisted_controller, container, false)
        presenter = NotWhitelistedCardPresenterCreator.createPresenter(this)
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check is needed because onDestroy can run without onCreateView ever having assigned
        // the presenter.
        if (::presenter.isInitialized) presenter.destroy()
    }

}
