/*
 * Keeps the two switch choices for the communication screen and sends them to the server on
 * submit. Each switch change stores its selection and enables submit once both are set. Submitting
 * shows the loading screen and calls updateNotificationSettings. On success it navigates to the
 * dashboard loading screen. On error it hides the loading screen and hands the error to the error
 * handler. destroy disposes the pending request and drops the view.
 */
package com.calvetia.calvetia.communication

import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.commonui.GlintSwitch.GlintSwitchButtonSelection
import com.calvetia.calvetia.errorhandler.ErrorHandlerServiceV2
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.SuccessResponse
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import io.reactivex.disposables.Disposable

class CommunicationPresenterImpl(
    view: CommunicationView?,
    private val navigation: RootNavigationService,
    private val remote: RemoteService,
    private val alertService: AlertsService,
    private val errorHandlerService: ErrorHandlerServiceV2,
    private val loadingScreenService: LoadingScreenService,
) : CommunicationPresenter {

    /**
     * Set to null in destroy, and every use goes through a safe call, so view callbacks arriving
     * after teardown do nothing.
     */
    private var view: CommunicationView? = view

    private var notificationSelection = GlintSwitchButtonSelection.NONE
    private var marketingSelection = GlintSwitchButtonSelection.NONE

    private var subscription: Disposable? = null

    /**
     * This path only navigates and does not hide the loading screen shown at submit.
     */
    private fun onSuccess(success: SuccessResponse) {
        navigation.showDashboardLoading()
    }

    private fun onError(error: Throwable) {
        loadingScreenService.hideLoadingScreen(true)
        errorHandlerService.processApiError(error, view, "communication")
    }

    override fun onDialogAction() {
        submitClicked()
    }

    override fun onMarketingChanged(
        selection: GlintSwitchButtonSelection,
        userTriggered: Boolean
    ) {
        marketingSelection = selection
        updateSubmitButton()
    }

    override fun onNotificationChanged(
        selection: GlintSwitchButtonSelection,
        userTriggered: Boolean
    ) {
        notificationSelection = selection
        updateSubmitButton()
    }

    /**
     * Selections are not checked here, and onDialogAction also reaches this method. For example,
     * notification LEFT with marketing RIGHT sends (true, false), and NONE also sends false.
     */
    override fun submitClicked() {
        loadingScreenService.showLoadingScreen()
        subscription = remote.updateNotificationSettings(
            notificationSelection.isLeft(),
            marketingSelection.isLeft()
        ).subscribe({ success: SuccessResponse ->
            onSuccess(success)
        }, { error: Throwable ->
            onError(error)
        })
    }

    private fun updateSubmitButton() {
        if (hasSelections()) {
            this.view?.enableSubmitButton()
        }
    }

    override fun handleBack() {
        alertService.showDiscardAlert {
            this.view?.finishScreen()
        }
    }

    /**
     * Hides the loading screen first so it does not outlive the screen even if a request is still
     * pending.
     */
    override fun destroy() {
        loadingScreenService.hideLoadingScreen(true)
        subscription?.dispose()
        view = null
    }

    // Submitting is only possible once both switches have a choice.
    fun hasSelections(): Boolean {
        return marketingSelection != GlintSwitchButtonSelection.NONE &&
                notificationSelection != GlintSwitchButtonSelection.NONE
    }
}

/**
 * True only for LEFT, so both RIGHT and NONE become false in the submitted settings.
 */
fun GlintSwitchButtonSelection.isLeft() = this == GlintSwitchButtonSelection.LEFT
