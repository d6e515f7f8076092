package com.calvetia.calvetia.goldredemption

import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.systemsettings.SettingsWithdrawal
import io.reactivex.disposables.CompositeDisposable

/**
 * Gold redemption presenter implementation
 *
 * @param navigationService root navigation
 * @param view view interface
 * @param remoteService backend api remote service
 * @param dialogService dialog service
 */
class GoldRedemptionPresenterImpl(
        private val navigationService: RootNavigationService,
        private var view: GoldRedemptionView?,
        private val remoteService: RemoteService,
        private val dialogService: DialogService) : GoldRedemptionPresenter {
    private var countryOfResidence: String? = null
    private val disposables = CompositeDisposable()

    /**
     * Respond to errors from networking requests
     */
    private fun onGlobalSettingsError(throwable: Throwable) {
        // Country and settings failures both end here, and the confirm button is re-enabled,
        // so the user can retry after a failed request.
        "Error fetching data from internet".logErrorMessage(GoldRedemptionController.getTag())
        throwable.printStackTrace()
        view?.enableConfirmButton()
    }

    /**
     * Respond to the success of the getGlobalSettings request
     *
     * Send an email address to the view
     */
    private fun onGlobalSettingsReceived(data: List<SettingsWithdrawal?>?) {
        // An entry listing the user's country wins; with no country or no match, the entry listing
        // "default" is used. For example, with country "GB" and entries ["GB"] and ["default"],
        // the first entry's email is chosen.
        var email = (countryOfResidence
                ?.let { country ->
                    data?.find { settings ->
                        settings?.countries?.contains(country) ?: false
                    }
                } ?: data?.find { settings ->
                    settings?.countries?.contains("default") ?: false
                } )?.email

        // Check for existence of an email
        if (email != null) {
            view?.sendEmail(email)
        } else {
            "No email found in settings".logErrorMessage(GoldRedemptionController.getTag())
        }

        // The button is re-enabled whether or not an email was found, so the user can retry.
        view?.enableConfirmButton()
    }

    /**
     * On user profile response launch get global settings
     */
    private fun onProfileReceived(country: String) {
        countryOfResidence = country
        fetchGlobalSettings()
    }

    /**
     * Fetch the global settings and map them to the gold redemption list
     */
    private fun fetchGlobalSettings() {
        try {
            disposables.add(
                    remoteService.getSettings()
                            .map { it.goldRedemption }
                            .subscribe(
                                { data -> onGlobalSettingsReceived(data) },
                                { error -> onGlobalSettingsError(error) }
                            )
            )
        } catch (e: NetworkUnavailableException) {
            // A network failure shows the dialog, and the confirm button stays disabled.
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * Fetch the user's country of residence
     */
    private fun fetchCountryOfResidence() {
        try {
            disposables.add(
                    remoteService.getDeviceToken()
                        .subscribe(
                                { data -> onProfileReceived(data) },
                                { error -> onGlobalSettingsError(error) }
                        )
            )
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * Attach view leaves this empty
     */
    override fun attach() {}

    /**
     * Navigate back
     */
    override fun backPressed() {
        // Back navigation is delegated to handleBack on the root navigation service.
        navigationService.handleBack()
    }

    /**
     * Clean up the disposables and null the view
     */
    override fun destroy() {
        // Disposing a CompositeDisposable is final; anything added later is disposed at once, so
        // this presenter cannot make further requests.
        disposables.dispose()
        view = null
    }

    /**
     * Disable the view confirm button and fetch the user country
     */
    override fun contactUsPressed() {
        // The button is disabled first to stop repeated taps from starting parallel lookups.
        view?.disableConfirmButton()
        fetchCountryOfResidence()
    }
}
