/*
 * Shows a contact screen with two actions. The continue button hands off to a presenter, which
 * selects the help tab and pops back to the dashboard. The toolbar back arrow clears the whole
 * router stack. The presenter is built in onCreateView with this controller's router, so both
 * click handlers rely on the view having been created first.
 */
package com.calvetia.calvetia.statements.contact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController

class StatementContactController : BaseController(), StatementContactView {

    companion object {
        val tag: String = StatementContactController::class.java.simpleName
    }

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var presenter: StatementContactPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(2131558543, container, false)
        val router = router
        presenter = StatementContactPresenterCreator.createPresenter(this, router)
        bindListeners(view)
        return view
    }

    private fun bindListeners(view: View) {
        view.findViewById<Button>(R.id.continueButton).setOnClickListener {
            onContinueClicked(this, it)
        }
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackClicked(this, it)
        }
    }

    private fun onContinueClicked(controller: StatementContactController, view: View) {
        // The presenter built by the creator ignores this argument and always pops to the
        // dashboard tag itself.
        presenter.openDashboard(DashboardBottomNavController.TAG)
    }

    private fun onBackClicked(controller: StatementContactController, view: View) {
        // Back returns to the router's root, not just one screen back.
        controller.router.popToRoot()
    }
}
