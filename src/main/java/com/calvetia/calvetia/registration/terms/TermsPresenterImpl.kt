/*
 * Shared presenter logic for the terms screen. On start it loads remote settings and picks the
 * legal URLs that match the client's country of residence. When a link is clicked, it opens that
 * URL in a titled web page through navigation. The URLs sit in mutable fields that stay empty
 * until settings load successfully. The view is held until destroy and is used only for the
 * network-unavailable dialog.
 */
package com.calvetia.calvetia.registration.terms

import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.goldredemption.GoldRedemptionController
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.remote.systemsettings.SettingsResponse
import io.reactivex.disposables.CompositeDisposable

abstract class TermsPresenterImpl(
    private var view: TermsView?,
    private val navigation: RootNavigationService,
    private val clientService: ClientService,
    private val remoteService: RemoteService,
    private val dialogService: DialogService
) : TermsPresenter {

    private var privacyPolicyUrl: String = ""
    private var termsUrl: String = ""
    private var cardRulesUrl: String = ""

    private val disposables = CompositeDisposable()

    /**
     * Exposed so subclasses can pass it to a confirm alert; it returns to the welcome screen.
     */
    val declineAlertCallback: () -> Unit = {
        navigation.showWelcome()
    }

    override fun start() {
        fetchSettings()
    }

    override fun destroy() {
        view = null
    }

    /**
     * Returns whatever navigation.handleBack reports. The controller treats false as its cue to
     * run its own back handling.
     */
    override fun canNavigateBack() = navigation.handleBack()

    override fun openTermsLink(webViewTitleRes: Int) {
        navigation.showWebPageWithTitle(termsUrl, webViewTitleRes)
    }

    override fun openCardRulesLink(webViewTitleRes: Int) {
        navigation.showWebPageWithTitle(cardRulesUrl, webViewTitleRes)
    }

    override fun openPrivacyLink(webViewTitleRes: Int) {
        navigation.showWebPageWithTitle(privacyPolicyUrl, webViewTitleRes)
    }

    override fun openCfpbLink(webViewTitleRes: Int) {
        navigation.showWebPageWithTitle(
            "https://www.consumerfinance.gov/consumer-tools/prepaid-cards", webViewTitleRes
        )
    }

    private fun fetchSettings() {
        // The catch covers only exceptions thrown while requesting or subscribing. Errors emitted
        // by the stream go to onSettingsError, and this view reference is null after destroy.
        try {
            disposables.add(
                remoteService.getSettings().subscribe({
                    onSettingsLoaded(it)
                },
                    {
                        onSettingsError(it)
                    })
            )
        } catch (exception: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * A failed load is only logged, so the URLs keep their previous values.
     */
    private fun onSettingsError(throwable: Throwable) {
        "Error fetching global settings".logErrorMessage(GoldRedemptionController.getTag())
        throwable.printStackTrace()
    }

    private fun onSettingsLoaded(data: SettingsResponse?) {
        val clientCountry = clientService.retrieveModel().countryOfResidence
        // A null response or a null legal list leaves all three URLs untouched.
        data?.settingsLegal?.let { settingsLegal ->
            settingsLegal.firstOrNull { it?.countries?.contains(clientCountry) == true }.let {
                // For example, a client in FR takes every URL from the first entry listing FR. If
                // no entry lists FR, all three URLs become empty before the fallback check.
                termsUrl = it?.termsUrl ?: ""
                privacyPolicyUrl = it?.privacyPolicyUrl ?: ""
                cardRulesUrl = it?.feesUrl ?: ""
            }
            // Fall back to the default legal links when the country has no complete set
            if (termsUrl.isEmpty() || privacyPolicyUrl.isEmpty()) {
                // The default entry replaces all three URLs, including any card rules URL the
                // country entry supplied. If there is no default entry, all three become empty.
                settingsLegal.firstOrNull { it?.countries?.contains("default") == true }.let {
                    termsUrl = it?.termsUrl ?: ""
                    privacyPolicyUrl = it?.privacyPolicyUrl ?: ""
                    cardRulesUrl = it?.feesUrl ?: ""
                }
            }
        }
    }
}
