/*
 * Builds the alerts screen: it inflates the layout, makes a presenter tied to this controller's
 * router, and passes continue and toolbar-back taps to that presenter. A new presenter is made in
 * each onCreateView and released in onDestroyView, so a presenter exists only while a view does.
 */
package com.calvetia.calvetia.registration.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R

class AlertsController constructor(bundle: Bundle) : BaseController(bundle), AlertsView {

    companion object {
        private val tag: String = AlertsController::class.java.simpleName
    }

    private lateinit var presenter: AlertsPresenter

    private fun onContinueClick(view: View) {
        presenter.onContinueClicked()
    }

    /**
     * The back press goes to the presenter's navigation first, and the base controller handles it
     * only when that returns false.
     */
    private fun onToolbarBackClick(view: View) {
        if (!presenter.canGoBack()) {
            super.handleBack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(2131558527, container, false)

        val router = router

        presenter = AlertsPresenterCreator.createPresenter(this, router)

        view.findViewById<View>(R.id.alerts_continue_button).setOnClickListener(View.OnClickListener { onContinueClick(it) })

        val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.setTitle(2131886660)
        toolbar.setNavigationOnClickListener(View.OnClickListener { onToolbarBackClick(it) })

        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)

        presenter.destroy()
    }

}
