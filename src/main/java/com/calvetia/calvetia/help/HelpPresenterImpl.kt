/*
 * Drives the help screen: on attach it reads two remote config values and the legal settings, then
 * loads customer support details for the click handlers. The live chat flag leads to
 * loadSupportSettings whether it arrives or fails, so the support request starts only after that
 * flag is known, and showSupportActions or hideSupportActions follows it. The FAQ toggle and the
 * legal settings arrive on separate streams and only update the view or the stored URLs. Every
 * subscription goes into one CompositeDisposable that destroy clears, and each view call goes
 * through the nullable view.
 */
package com.calvetia.calvetia.help

import com.calvetia.calvetia.analytics.AnalyticsEvent
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.extension.logError
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.goldredemption.GoldRedemptionController
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.remote.model.feature.FeatureToggle
import com.calvetia.calvetia.remote.systemsettings.SettingsCustomerSupport
import com.calvetia.calvetia.remote.systemsettings.SettingsResponse
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class HelpPresenterImpl(
    private var view: HelpView?,
    private val navigationService: RootNavigationService,
    private val loadingScreenService: LoadingScreenService,
    private val clientService: ClientService,
    private val remoteService: RemoteService,
    private val remoteConfigService: RemoteConfigService,
    private val errorHandlerService: ErrorHandlerService,
    private val dialogService: DialogService,
    private val analyticsService: AnalyticsService
) : HelpPresenter {
    override fun getTitle() = "2.21.1.1"

    private companion object {
        private const val FEATURE_URL_KEY = "show_faq"
    }

    /**
     * Null until the customer support request succeeds; until then the call, email and live chat
     * handlers pass an empty string.
     */
    private var customerSupportSettings: SettingsCustomerSupport? = null
    private var liveChatEnabled = false
    /**
     * Filled by onLegalSettingsLoaded, like privacyUrl and supportUrl; until then, or when neither
     * a country nor a default entry matches, the web page handlers open an empty URL.
     */
    private var termsUrl: String = ""

    private var privacyUrl: String = ""

    private var supportUrl: String = ""

    private var resumed = false
    private val subscriptions = CompositeDisposable()

    /**
     * Both values are requested on every attach; the live chat result goes on to the customer
     * support request, while the FAQ value only toggles FAQ visibility and its failures are just
     * logged.
     */
    private fun subscribeRemoteConfig() {
        subscriptions.add(remoteConfigService.getBoolean("enable_live_chat")
            .subscribe({ onLiveChatReceived(it) }, { onLiveChatError(it) }))
        subscriptions.add(remoteConfigService.getString(FEATURE_URL_KEY)
            .subscribe({ url: String -> onFeatureUrlReceived(url) },
                { "remote config check failed".logError("HelpController", it) }))
    }

    /**
     * Parses the JSON string into a FeatureToggle and asks the remote config service whether it
     * applies to the client's country of residence, passing a missing country as an empty string.
     */
    private fun onFeatureUrlReceived(featureUrlJson: String) {
        val featureUrl = Gson().fromJson(featureUrlJson, FeatureToggle::class.java)
        val countryCode = clientService.retrieveModel().countryOfResidence.orEmpty()
        val shouldShowFeature = remoteConfigService.isEnabledInCountry(featureUrl, countryCode)
        if (shouldShowFeature) {
            view?.showFaq()
        } else {
            view?.hideFaq()
        }
    }

    private fun onLiveChatReceived(liveChat: Boolean) {
        liveChatEnabled = liveChat
        loadSupportSettings()
    }

    /**
     * A failed lookup counts as live chat off, so the support settings still load and the support
     * actions end up hidden.
     */
    private fun onLiveChatError(throwable: Throwable) {
        "remote config check failed".logError("HelpController", throwable)

        liveChatEnabled = false

        loadSupportSettings()
    }

    /**
     * Shows the loading screen and starts the request; if starting it throws a host lookup or
     * timeout error, the screen is hidden and a server unavailable dialog appears, and any other
     * exception is rethrown.
     */
    private fun loadSupportSettings() {
        loadingScreenService.showLoadingScreen(true)
        try {
            fetchCustomerSupport()
        } catch (exception: Exception) {
            loadingScreenService.hideLoadingScreen(true)
            when (exception) {
                is UnknownHostException,
                is SocketTimeoutException -> {
                    dialogService.showServerUnavailable(view)
                }
                else -> throw exception
            }
        }
    }

    private fun loadLegalSettings() {
        try {
            subscriptions.add(remoteService.getSettings()
                .subscribe({ onLegalSettingsLoaded(it) }, { onGlobalSettingsError(it) }))
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * A NetworkUnavailableException thrown while subscribing shows the network dialog; the finally
     * block hides the loading screen as soon as subscribing returns, whether or not the response
     * has arrived.
     */
    private fun fetchCustomerSupport() {
        try {
            subscriptions.add(remoteService.getCustomerSupport()
                .subscribe({ onCustomerSupportLoaded(it) }, { handleError(it) }))
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        } finally {
            loadingScreenService.hideLoadingScreen(true)
        }
    }

    /**
     * Passes the failure to the general error handler under the help tag; only host lookup and
     * timeout exceptions it rethrows become a server unavailable dialog, and others propagate.
     */
    private fun handleError(it: Throwable) {
        try {
            errorHandlerService.handleGeneralError(it, "help")
        } catch (exception: Exception) {
            when (exception) {
                is UnknownHostException,
                is SocketTimeoutException -> {
                    dialogService.showServerUnavailable(view)
                }
                else -> throw exception
            }
        }
    }

    private fun onCustomerSupportLoaded(customerSupport: SettingsCustomerSupport) {
        customerSupportSettings = customerSupport

        if (liveChatEnabled) {
            view?.showSupportActions()
        } else {
            view?.hideSupportActions()
        }

        val shouldKeepLoadingScreen = false

        loadingScreenService.hideLoadingScreen(shouldKeepLoadingScreen)
    }

    private fun onGlobalSettingsError(throwable: Throwable) {
        "Error fetching global settings".logErrorMessage(GoldRedemptionController.getTag())
        throwable.printStackTrace()
    }

    /**
     * Support and legal lists are resolved separately, each taking the first entry whose countries
     * include the client's country of residence; null entries and null country lists never match.
     */
    private fun onLegalSettingsLoaded(data: SettingsResponse) {
        val currentCountryCode = clientService.retrieveModel().countryOfResidence

        if (data?.customerSupport != null) {
            val legalSettingsCurrentCountry = data.customerSupport.firstOrNull {
                it?.countries?.contains(currentCountryCode) ?: false
            }
            supportUrl = legalSettingsCurrentCountry?.faqUrl ?: ""
            if (supportUrl.isEmpty()) {
                // fall back to the entry marked as "default"
                val legalSettingsDefaultValue = data.customerSupport.firstOrNull {
                    it?.countries?.contains("default") ?: false
                }
                supportUrl = legalSettingsDefaultValue?.faqUrl ?: ""
            }
        }
        if (data?.settingsLegal != null) {
            val legalSettingsCurrentCountry = data.settingsLegal.firstOrNull {
                it?.countries?.contains(currentCountryCode) ?: false
            }
            termsUrl = legalSettingsCurrentCountry?.termsUrl ?: ""
            privacyUrl = legalSettingsCurrentCountry?.privacyPolicyUrl ?: ""
            // Both URLs are replaced together: if the country entry has terms but no privacy URL,
            // the default entry supplies both, and if there is no default entry both become empty.
            if (termsUrl.isEmpty() || privacyUrl.isEmpty()) {
                // fall back to the entry marked as "default"
                val legalSettingsDefaultValue = data.settingsLegal.firstOrNull {
                    it?.countries?.contains("default") ?: false
                }
                termsUrl = legalSettingsDefaultValue?.termsUrl ?: ""
                privacyUrl = legalSettingsDefaultValue?.privacyPolicyUrl ?: ""
            }
        }
    }

    override fun restoreViewState() {
        resumed = true
    }

    /**
     * The remote config and legal settings requests start here, and the content is shown at once
     * without waiting for either.
     */
    override fun attach() {
        subscribeRemoteConfig()
        loadLegalSettings()
        view?.showContent()
    }

    /**
     * Logs the support click with the profile menu origin before dialling; with no loaded settings
     * the phone number is empty.
     */
    override fun clickCallUs() {
        analyticsService.logEvent(AnalyticsEvent.CLIENT_SUPPORT_CLICK, Pair("from", "profile_menu"))
        view?.let { view ->
            view.callPhone(customerSupportSettings?.phone?.call ?: "")
        }
    }

    override fun clickEmailUs() {
        view?.openEmail(customerSupportSettings?.email ?: "")
    }

    override fun clickLiveChat() {
        val liveChatUrl = customerSupportSettings?.liveChatUrl ?: ""
        navigationService.showLiveChat(liveChatUrl)
    }

    /**
     * showToast, showAlert and showDialog open a titled web page with the support, terms and
     * privacy URL respectively.
     */
    override fun showToast(titleResource: Int) {
      navigationService.showWebPageWithTitle(supportUrl, titleResource)
    }

    override fun showAlert(titleResource: Int) {
      navigationService.showWebPageWithTitle(termsUrl, titleResource)
    }

    override fun showDialog(titleResource: Int) {
        navigationService.showWebPageWithTitle(privacyUrl, titleResource)
    }

    /**
     * Clearing disposes the pending requests, and dropping the view turns later view calls into
     * no-ops.
     */
    override fun destroy() {
        loadingScreenService.hideLoadingScreen(false)
        subscriptions.clear()
        view = null
    }
}
