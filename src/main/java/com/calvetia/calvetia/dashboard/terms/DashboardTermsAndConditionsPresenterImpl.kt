/*
 * Handles terms acceptance reached from the dashboard, on top of the shared terms presenter.
 * Consenting, directly or by confirming the dialog, shows the loading screen and sends an accept
 * request. Success moves to dashboard loading. Failure hides the loading screen instantly and
 * hands the error to the V2 error handler labelled "dashboard". Declining shows a retry alert
 * whose action finishes the view. Destroying hides the loading screen and disposes the pending
 * request before the base class tears down.
 */
package com.calvetia.calvetia.dashboard.terms

import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerServiceV2
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.registration.terms.TermsPresenterImpl
import com.calvetia.calvetia.registration.terms.TermsView
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.SuccessResponse
import com.calvetia.calvetia.remote.model.client.AcceptTermsRequest
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import io.reactivex.disposables.Disposable
import java.io.IOException

class DashboardTermsAndConditionsPresenterImpl(
    private val view: TermsView?,
    private val navigation: RootNavigationService,
    private val remote: RemoteService,
    private val errorHandlerService: ErrorHandlerServiceV2,
    dialogService: DialogService,
    private val alertsService: AlertsService,
    private val loadingScreenService: LoadingScreenService,
    private val countryOfResidenceCode: String,
    clientService: ClientService
) : TermsPresenterImpl(view, navigation, clientService, remote, dialogService) {

    /**
     * Holds the latest accept request so destroy can dispose it.
     */
    private var disposable: Disposable? = null

    /**
     * Accepting from the dashboard opens dashboard loading; the loading screen is not hidden here.
     */
    private fun onAcceptSuccess(response: SuccessResponse) {
        navigation.showDashboardLoading()
    }

    @Throws(IOException::class)
    private fun onAcceptError(throwable: Throwable) {
        loadingScreenService.hideLoadingScreen(true)
        errorHandlerService.processApiError(throwable, view, "dashboard")
    }

    override fun destroy() {
        loadingScreenService.hideLoadingScreen(instantly = true)
        disposable?.dispose()
        super.destroy()
    }

    override fun onDialogConfirmed() {
        consentPressed()
    }

    override fun isUS(): Boolean {
        // Exact, case-sensitive match, so "us" or the empty code from a missing bundle value gives
        // false.
        return countryOfResidenceCode == "US"
    }

    override fun consentPressed() {
        loadingScreenService.showLoadingScreen()
        disposable = remote.acceptTerms(AcceptTermsRequest(true)).subscribe(
            this::onAcceptSuccess,
            this::onAcceptError
        )
    }

    override fun declinePressed() {
        alertsService.showRetryAlert {
            view?.onFinish()
        }
    }
}
