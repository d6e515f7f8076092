/*
 * Drives the profile menu: it works out whether statement download is on, routes menu taps to
 * navigation, and runs logout. initialize starts a remote config read whose result sets
 * statementsEnabled, which onBackClicked later reads to pick a parent screen. Logout clears the
 * local client, calls the remote logout and then restarts the app through the view, whether the
 * call succeeds or fails. destroy nulls the view, and every view call is a safe call, so callbacks
 * arriving later do nothing on screen.
 */
package com.calvetia.calvetia.profile.menu

import com.calvetia.calvetia.analytics.AnalyticsEvent
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.SuccessResponse
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.remote.model.feature.FeatureToggle
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ProfileMenuPresenterImpl(
        private var view: ProfileMenuView?,
        private val navigation: RootNavigationService,
        private val parentNavigation: RootNavigationService?,
        private val remoteConfig: RemoteConfigService,
        private val remote: RemoteService,
        private val clientService: ClientService,
        private val dialogService: DialogService,
        private val errorHandlerService: ErrorHandlerService,
        private val analyticsService: AnalyticsService
) : ProfileMenuPresenter {

    /**
     * Stays false until the toggle has loaded and passed all three checks, so a back tap before
     * then opens the statement contact screen.
     */
    private var statementsEnabled = false

    private val disposables = CompositeDisposable()

    /**
     * Shows progress and reads the client's country up front; a null country becomes an empty
     * string, and that is the value the country check receives.
     */
    private fun loadStatementsToggle() {
        view?.showProgress()
        val client = clientService.retrieveModel()
        val country = client.countryOfResidence ?: ""
        disposables.add(remoteConfig.getString("statements_download")
                .subscribe { t: String? ->
                    onStatementsToggleLoaded(
                        country,
                        t
                    )
                })
    }

    private fun onStatementsToggleLoaded(countryOfResidence: String, t: String?) {
            val toggle: FeatureToggle = Gson().fromJson(t, FeatureToggle::class.java)
            // All three checks must hold: for example, enabled true and isEnabled true still give
            // false when isAvailableInCountry rejects the client's country.
            statementsEnabled = toggle.enabled == true && remoteConfig.isEnabled(toggle) &&
                    remoteConfig.isAvailableInCountry(toggle, countryOfResidence)
        // hideProgress is called whatever the outcome, so the view must read the current state
        // rather than assume statements are on.
        view?.hideProgress()
    }

    private fun onRequestSucceeded(response: SuccessResponse) {
        view?.restartApp()
    }

    /**
     * Errors thrown by the error handler itself become dialogs: a socket timeout shows network
     * unavailable, and anything else shows server unavailable. The app restarts afterwards in
     * every case, just as after a successful logout.
     */
    private fun onRequestFailed(throwable: Throwable) {
        try {
            errorHandlerService.handleGeneralError(throwable,"profile")
        } catch (exception: SocketTimeoutException) {
            dialogService.showNetworkUnavailable(view)
        } catch (exception: UnknownHostException) {
            dialogService.showServerUnavailable(view)
        } catch (exception: Exception) {
            dialogService.showServerUnavailable(view)
        }
        view?.restartApp()
    }

    override fun confirmLogOut() {
        // The local client is cleared before the request, so it is gone even when logout fails.
        clientService.clear()
        // This catch only sees a NetworkUnavailableException thrown while remote.logout() builds
        // the request; errors emitted later reach onRequestFailed instead.
        try {
            disposables.add(remote.logout()
                .subscribe({ response -> onRequestSucceeded(response) },
                    { exception -> onRequestFailed(exception) }))
        }catch (e:NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    override fun onBackClicked() {
        // With no parent navigation, the tap does nothing.
        parentNavigation?.let {
            if (statementsEnabled) {
                it.showStatementDownload()
            } else {
                it.showStatementContact()
            }
        }
    }

    override fun inviteAFriendClicked() {
        analyticsService.logEvent(AnalyticsEvent.INVITE_FRIEND_CLICK, Pair("from", "profile_menu"))
        navigation.showInviteFriend()
    }

    override fun changePasswordClicked() {
        parentNavigation?.showChangePassword()
    }

    override fun logOutClicked() {
        view?.showLogoutAlert()
    }

    override fun viewDetailsClicked() {
        navigation.showProfileLoad()
    }

    override fun notificationsClicked() {
        navigation.showProfileNotifications()
    }

    override fun initialize() {
        loadStatementsToggle()
    }

    override fun destroy() {
        view = null
    }
}
