/*
 * Loads what the send-money flow needs into the shared PeerToPeerService model, then navigates to
 * the recipient list. startLoading clears the model and stores the two flags. It then either
 * fetches previous recipients or goes straight to the gold-redemption check. Both recipient
 * callbacks, on success or error, continue to that check. The check's callback stores the result
 * and the country, and saves contacts when they are permitted, before navigating. Each step reads
 * the model, changes it and writes it back, and all subscriptions sit in one CompositeDisposable
 * that destroy disposes.
 */
package com.calvetia.calvetia.send.loading

import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerServiceV2
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.feature.FeatureToggle
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.remote.model.recipients.RecipientsResponse
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.contacts.ContactsService
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException

class SendMoneyLoadingPresenterImpl(
    private var view: SendMoneyLoadingView?,
    private val peerToPeerService: PeerToPeerService,
    private val navigation: RootNavigationService,
    private val remoteService: RemoteService,
    private val errorHandlerServiceV2: ErrorHandlerServiceV2,
    private val remoteConfigService: RemoteConfigService,
    private val contactsService: ContactsService,
    private val countryOfResidence: String,
    private val dialogService: DialogService,
    private val analyticsService: AnalyticsService
) : SendMoneyLoadingPresenter {

    companion object

    /**
     * Once destroy has disposed this, any later add is disposed at once, so this presenter cannot
     * restart loading.
     */
    private val disposables = CompositeDisposable()

    /* HELPER FUNCTIONS */

    private fun saveContacts() {
        val model = peerToPeerService.retrieveModel()

        // The loaded contacts are copied into a new ArrayList before being stored on the model.
        model.contacts = ArrayList(contactsService.loadContacts())
        peerToPeerService.updateModel(model)

        navigateAfterLoad()
    }

    private fun fetchRecipients() {
        try {
            // A NetworkUnavailableException thrown while building the request ends loading here,
            // with no recipients and no gold check. Only the error event and a network dialog
            // follow, and the controller turns a confirm of that dialog into a new startLoading.
            disposables.add(remoteService.getRecipients().subscribe(this::onRecipientsLoaded, this::onRecipientsError))
        } catch (exception: NetworkUnavailableException) {
            analyticsService.trackError("p2p", null, 2131886258)
            dialogService.showNetworkUnavailable(view)
        }
    }

    private fun checkGoldRedemption() {
        disposables.add(
            remoteConfigService
                .getString("gold_redemption")
                .subscribe(this::onFeatureToggleLoaded)
        )
    }

    /* CALLBACKS */

    private fun onFeatureToggleLoaded(jsonString: String) {
        val goldRedemptionFeature: FeatureToggle = Gson().fromJson(jsonString, FeatureToggle::class.java)

        val peerToPeerModel = peerToPeerService.retrieveModel()
        // This is true only when enabled is exactly true and both remote-config checks pass. &&
        // skips the later checks once one fails; for example, enabled == null gives false without
        // calling isEnabled.
        peerToPeerModel.goldRedemptionSupported =
            goldRedemptionFeature.enabled == true
                && remoteConfigService.isEnabled(goldRedemptionFeature)
                && remoteConfigService.isAvailableInCountry(goldRedemptionFeature, countryOfResidence)

        peerToPeerModel.countryOfResidence = countryOfResidence
        peerToPeerService.updateModel(peerToPeerModel)

        // Contacts are only read when permission was granted; both branches end on the same
        // recipient-list screen.
        if (peerToPeerModel.contactsPermitted) {
            saveContacts()
        } else {
            navigation.showSendListRecipients()
        }
    }

    @Throws(IOException::class)
    private fun onRecipientsError(error: Throwable) {
        val onRecipientsResult = errorHandlerServiceV2.processApiError(
            error,
            view,
            "p2p"
        )[0]

        // Errors are suppressed here and loading still continues.
        checkGoldRedemption()
    }

    private fun onRecipientsLoaded(response: RecipientsResponse) {
        val model = peerToPeerService.retrieveModel()
        model.previousRecipients = ArrayList(response.recipients)
        peerToPeerService.updateModel(model)

        checkGoldRedemption()
    }

    private fun navigateAfterLoad() {
        navigation.showSendListRecipients()
    }

    /* PRESENTER FUNCTIONS */

    override fun startLoading(peerToPeerEnabled: Boolean, contactsPermitted: Boolean) {
        // Clearing first means no data from an earlier run survives; the flags are then written to
        // the fresh model.
        peerToPeerService.clear()
        val model = peerToPeerService.retrieveModel()

        model.contactsPermitted = contactsPermitted
        model.peerToPeerEnabled = peerToPeerEnabled
        peerToPeerService.updateModel(model)

        // Without peer-to-peer, the recipient fetch is skipped entirely.
        if (peerToPeerEnabled) {
            fetchRecipients()
        } else {
            checkGoldRedemption()
        }
    }

    override fun destroy() {
        disposables.dispose()
        // After this, anything that still passes view passes null.
        view = null
    }
}
