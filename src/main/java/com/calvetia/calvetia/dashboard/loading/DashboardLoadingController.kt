/*
 * Hosts the dashboard loading screen. It injects its services from the main activity component and
 * passes them, with the router, to DashboardLoadingPresenterCreator. It then attaches the
 * presenter on each attach and destroys it on destroy. The view methods here show a long error
 * toast and pass the client id to analyticsService. They also answer the single-button dialog:
 * confirming retries through the presenter, and dismissing finishes the hosting activity.
 */
package com.calvetia.calvetia.dashboard.loading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.feature.FeatureService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.PaymentInstrumentService
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import javax.inject.Inject

class DashboardLoadingController() : BaseController(), DashboardLoadingView {

    companion object {
        val tag: String = DashboardLoadingController::class.java.simpleName
    }

    @Inject
    lateinit var alertsService: AlertsService

    @Inject
    lateinit var toastsService: ToastsService

    @Inject
    lateinit var remoteConfigService: RemoteConfigService

    @Inject
    lateinit var currencyService: CurrencyService

    @Inject
    lateinit var featureService: FeatureService

    @Inject
    lateinit var paymentInstrumentService: PaymentInstrumentService

    @Inject
    lateinit var loginEmailPassErrorService: LoginEmailPassErrorService

    @Inject
    lateinit var redirectService: RedirectService

    /**
     * Set only in onCreateView, so onAttach and onConfirmed rely on onCreateView having run first.
     */
    private lateinit var presenter: DashboardLoadingPresenter

    override fun onDismissed(dialogId: DialogId) {
        // activity is nullable, so nothing is finished when the controller has no activity.
        activity?.finish()
    }

    override fun onConfirmed(dialogId: DialogId) {
        presenter.retry()
    }

    override fun showErrorToast() {
        Toast.makeText(applicationContext, applicationContext?.getString(R.string.general_error_message_alert), Toast.LENGTH_LONG).show()
    }

    override fun onClientIdLoaded(clientId: String) {
        analyticsService.setClientId(clientId)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val rootView = inflater.inflate(R.layout.fragment_dashboard_loading, container, false)

        presenter = DashboardLoadingPresenterCreator.createPresenter(
            this,
            router,
            currencyService,
            alertsService,
            toastsService,
            remoteConfigService,
            featureService,
            paymentInstrumentService,
            loginEmailPassErrorService,
            redirectService
        )

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()

        // Covers a controller destroyed before onCreateView ever built the presenter, where
        // destroy would otherwise throw on the unset lateinit.
        if (::presenter.isInitialized) presenter.destroy()
    }

}
