/*
 * Shows a spinner layout while the link-card presenter loads data. Service fields are injected in
 * onCreateView, which then builds the presenter from them, so onCreateView must run before
 * onAttach starts loading. onDestroyView tears the presenter down. Dialog callbacks route back
 * into it: confirming any dialog retries, dismissing one closes the activity.
 */
package com.calvetia.calvetia.currencies.linkcard.loading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import javax.inject.Inject

class LinkLoadingController : BaseController(), LinkLoadingView {

    companion object {
        private val TAG = LinkLoadingController::class.java.simpleName
        fun newInstance() = LinkLoadingController()
        fun getTag(): String = TAG
    }

    @Inject
    lateinit var alertsService: AlertsService

    @Inject
    lateinit var toastsService: ToastsService

    @Inject
    lateinit var loginEmailPassErrorService: LoginEmailPassErrorService

    @Inject
    lateinit var redirectService: RedirectService

    private lateinit var presenter: LinkLoadingPresenter

    /**
     * Ignores dialogId, so confirming any single-button dialog shown for this screen reruns the
     * whole load.
     */
    override fun onConfirmed(dialogId: DialogId) {
        presenter.retry()
    }

    /**
     * Dismissing any dialog ends the hosting activity; if the controller is already detached,
     * activity is null and nothing happens.
     */
    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Relies on presenter having been set in onCreateView; if it was not, reading the lateinit
        // field throws.
        presenter.start()
    }

    /**
     * Injection has to come first because the creator call below reads the injected fields; the
     * cast throws if the host is not MainActivity.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.controller_spinner, container, false)
        presenter = LinkLoadingPresenterCreator.create(
            this,
            router,
            alertsService,
            toastsService,
            loginEmailPassErrorService,
            redirectService
        )
        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Clears the presenter's view reference, hides the loading screen and cancels pending
        // requests.
        presenter.destroy()
    }
}
