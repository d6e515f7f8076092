/*
 * Shows two switches, one for marketing and one for notifications, and a submit button, and passes
 * every user event to a CommunicationPresenter. The presenter calls back through CommunicationView
 * to enable the button or close the activity. The presenter lives from onCreateView until
 * onDestroyView, which tears it down.
 */
package com.calvetia.calvetia.communication

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.commonui.GlintSwitch
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.main.MainActivity

class CommunicationController : BaseController(), CommunicationView {

    companion object {
        private val LOG_TAG = CommunicationController::class.java.simpleName

        val logTag get() = LOG_TAG
    }

    lateinit var alertsService: AlertsService

    private lateinit var presenter: CommunicationPresenter

    /**
     * Both dialog handlers ignore the id, so any dialog reporting here either retries the
     * submission or closes the activity.
     */
    override fun onConfirmed(dialogId: DialogId) {
        presenter.onDialogAction()
    }

    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }

    override fun enableSubmitButton() {
        // CommunicationView offers no way to disable the button, so once enabled it stays enabled.
        view?.findViewById<Button>(R.id.G5)?.isEnabled = true
    }

    override fun finishScreen() {
        activity?.finish()
    }

    /**
     * Returning true marks the back press as handled, and the presenter's discard alert decides
     * whether the screen closes.
     */
    override fun handleBack(): Boolean {
        presenter.handleBack()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(2131558480, container, false)

        val router = getRouter()

        presenter = CommunicationPresenterCreator.createPresenter(
            this, router, alertsService
        )

        // Listeners are attached only after the presenter exists, because each of them calls into
        // it.
        setClickListeners(view)

        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }

    private fun setClickListeners(view: View) {

        val s1: GlintSwitch = view.findViewById(R.id.Q3)
        s1.setOnSelectionChangeListener { selection, userTriggered ->
            presenter.onMarketingChanged(selection, userTriggered)
        }

        val s2: GlintSwitch = view.findViewById(R.id.r4)
        s2.setOnSelectionChangeListener { selection, userTriggered ->
            presenter.onNotificationChanged(selection, userTriggered)
        }

        val b1: Button = view.findViewById(R.id.G5)
        b1.setOnClickCallback {
            presenter.submitClicked()
        }
    }
}
