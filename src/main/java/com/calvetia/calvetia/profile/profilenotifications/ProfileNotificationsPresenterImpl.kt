/*
 * Loads and saves the two notification flags for the settings screen. Loading uses the full
 * loading screen and sets both switches from the response. Each switch change stores the new flag
 * and sends both flags back, while the switches are disabled and an inline indicator shows.
 * endpointAttempt records which request ran last, so a retry repeats it. destroy hides the loading
 * screen, disposes pending requests and drops the view.
 */
package com.calvetia.calvetia.profile.profilenotifications

import com.calvetia.calvetia.errorhandler.ErrorHandlerServiceV2
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.clientnotifications.GetClientNotificationsResponse
import com.calvetia.calvetia.remote.model.SuccessResponse
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import io.reactivex.disposables.CompositeDisposable

class ProfileNotificationsPresenterImpl(
    private var view: ProfileNotificationsView?,
    private val remote: RemoteService,
    private val loadingScreenService: LoadingScreenService,
    private val errorHandlerService: ErrorHandlerServiceV2
) : ProfileNotificationsPresenter {

    private val disposables = CompositeDisposable()

    /**
     * These mirror the two switches and are always sent together, so an update carries the latest
     * value of both.
     */
    private var firstEnabled = false

    private var secondEnabled = false

    // The request that a retry from the error dialog repeats
    private var endpointAttempt = EndpointAttempt.LOAD_SETTINGS

    override fun destroy() {
        loadingScreenService.hideLoadingScreen(true)
        // After dispose, the CompositeDisposable disposes anything added later, so a request
        // started after destroy is cancelled straight away.
        disposables.dispose()
        view = null
    }


    private fun requestSettings() {
        endpointAttempt = EndpointAttempt.LOAD_SETTINGS
        loadingScreenService.showLoadingScreen(true)
        disposables.add(
            remote.getClientNotifications()
                .subscribe(
                    { response -> onSettingsLoaded(response) },
                    { exception -> onLoadFailed(exception) }
                )
        )
    }

    private fun onUpdateFailed(throwable: Throwable) {
        view?.hideLoading()
        // Switches stay disabled after a failed update and are re-enabled only when a later update
        // succeeds.
        errorHandlerService.processApiError(throwable, view,"profile")
    }

    private fun onLoadFailed(throwable: Throwable) {
        loadingScreenService.hideLoadingScreen()
        errorHandlerService.processApiError(throwable, view,"profile")
    }

    private fun onSettingsLoaded(response: GetClientNotificationsResponse) {
        // A null or false flag counts as off: marketing drives the first switch and push drives
        // the second.
        firstEnabled = response.marketing == true
        secondEnabled = response.push == true
        if (response.marketing == true) {
            view?.checkFirstSwitch()
        } else {
            view?.uncheckFirstSwitch()
        }
        if (response.push == true) {
            view?.checkSecondSwitch()
        } else {
            view?.uncheckSecondSwitch()
        }
        loadingScreenService.hideLoadingScreen()
    }

    override fun loadSettings() {
        // Clears any inline indicator left over from an update, because loading uses the full
        // loading screen instead.
        view?.hideLoading()
        requestSettings()
    }

    override fun setSecondEnabled(checked: Boolean) {
        secondEnabled=checked
        updateSettings()
    }

    override fun retry() {
        if (endpointAttempt == EndpointAttempt.LOAD_SETTINGS){
            requestSettings()
        }else{
            updateSettings()
        }
    }

    private fun updateSettings() {
        view?.disableSecondSwitch()
        view?.disableFirstSwitch()
        view?.showLoading()
        endpointAttempt = EndpointAttempt.UPDATE_SETTINGS
        // Arguments go second flag first: turning on only the first switch sends (false, true).
        disposables.add(remote.updateNotificationSettings(secondEnabled, firstEnabled)
            .subscribe(
                { response -> onUpdateSucceeded(response) },
                { exception -> onUpdateFailed(exception) }
            ))
    }

    private fun onUpdateSucceeded(response: SuccessResponse) {
        view?.hideLoading()
        view?.enableFirstSwitch()
        view?.enableSecondSwitch()
    }

    override fun setFirstEnabled(checked: Boolean) {
        firstEnabled=checked
        updateSettings()
    }

    enum class EndpointAttempt {
        LOAD_SETTINGS,
        UPDATE_SETTINGS
    }

}
