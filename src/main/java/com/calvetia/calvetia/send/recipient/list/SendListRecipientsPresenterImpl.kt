/*
 * Decides what the recipient list shows and where each action leads. refresh and
 * onSearchTextChanged both clear the shared items list and rebuild it from PeerToPeerService's
 * model: launchers first, then headed sections of recent recipients and contacts, and then the
 * list goes to the view. Click handlers write recipient fields into that same model through
 * retrieveModel and updateModel before navigating. The permissionDenied flag, set by tapping the
 * notice, makes later refreshes navigate away instead of rebuilding.
 */
package com.calvetia.calvetia.send.recipient.list

import com.calvetia.calvetia.extension.logDebug
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.send.recipient.list.models.ContactAdapterItem
import com.calvetia.calvetia.send.recipient.list.models.Header
import com.calvetia.calvetia.send.recipient.list.models.HeaderAdapterItem
import com.calvetia.calvetia.send.recipient.list.models.Launcher
import com.calvetia.calvetia.send.recipient.list.models.LauncherAdapterItem
import com.calvetia.calvetia.send.recipient.list.models.PermissionDeniedNotice
import com.calvetia.calvetia.send.recipient.list.models.RecipientAdapterItem
import com.calvetia.calvetia.send.recipient.list.models.SendAdapterItem
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.string.StringService

class SendListRecipientsPresenterImpl(
    private var view: SendListRecipientsView?,
    private val peerToPeerService: PeerToPeerService,
    private val currencyService: CurrencyService,
    private val navigation: RootNavigationService,
    private val stringService: StringService
) : SendListRecipientsPresenter {

    companion object { }

    /**
     * This is shared by refreshItems and onSearchTextChanged, and the same list object is passed
     * to showRecipients each time.
     */
    private val items: ArrayList<Any> = ArrayList()

    /**
     * It is only ever set to true here, so once set, every later refresh calls
     * navigateToOnboarding.
     */
    private var permissionDenied: Boolean = false

    override fun refresh() {
        if (permissionDenied) {
            navigateToOnboarding()
        } else {
            refreshItems()
        }
    }

    override fun onBackPressed() {
        navigation.showDashboardLoading()
    }

    /**
     * Blanks amount and recipient and resets the currency to the default, so values from an
     * earlier send do not carry over into the create-recipient flow.
     */
    override fun onNewSendClicked() {
        val model = peerToPeerService.retrieveModel()
        model.amount = ""
        model.currency = currencyService.getDefaultCurrency()
        model.recipientEmail = ""
        model.recipientName = ""
        peerToPeerService.updateModel(model)
        navigation.showPeerToPeerCreateRecipient()
    }

    /**
     * Each item type picks its own action; HeaderAdapterItem only logs.
     */
    override fun onCellClicked(sendAdapterItem: SendAdapterItem) {
        "onCellClicked".logDebug(this::class.java.simpleName)
        when (sendAdapterItem) {
            is RecipientAdapterItem -> {
                "RecipientAdapterItem".logDebug(this::class.java.simpleName)
                // This is the same reset as onNewSendClicked, but the recipient is prefilled from
                // the row's handle and displayName.
                val model = peerToPeerService.retrieveModel()
                model.amount = ""
                model.currency = currencyService.getDefaultCurrency()
                model.recipientEmail = sendAdapterItem.handle
                model.recipientName = sendAdapterItem.displayName
                peerToPeerService.updateModel(model)
                navigation.showPeerToPeerAmount()
            }
            is LauncherAdapterItem -> {
                "LauncherAdapterItem".logDebug(this::class.java.simpleName)
                // Launchers are matched by title, ignoring case, against the same StringService
                // labels that addLaunchers used. A title matching neither label does nothing.
                if (sendAdapterItem.title.equals(stringService.passwordForgotLabel(), ignoreCase = true)) {
                    navigation.showWithdrawalInit()
                } else if (sendAdapterItem.title.equals(stringService.onboardingLabel(), ignoreCase = true)) {
                    navigation.showGoldRedemption()
                }
            }
            is HeaderAdapterItem -> {
                "HeaderAdapterItem".logDebug(this::class.java.simpleName)
            }
            is ContactAdapterItem -> {
                "ContactAdapterItem".logDebug(this::class.java.simpleName)
                val model = peerToPeerService.retrieveModel()
                model.amount = ""
                model.currency = currencyService.getDefaultCurrency()
                model.recipientEmail = sendAdapterItem.email
                model.recipientName = sendAdapterItem.name
                peerToPeerService.updateModel(model)
                navigation.showPeerToPeerAmount()
            }
            is PermissionDeniedNotice -> {
                // Set before leaving for settings, so the refresh on re-attach navigates instead
                // of rebuilding the list.
                permissionDenied = true
                view?.openAppSettings()
            }
        }
    }

    /**
     * Filters by case-insensitive substring: display name or handle for recents, name or email for
     * contacts. An empty string matches everything. Unlike refreshItems, a section with no match
     * loses its header too, and peerToPeerEnabled and the permission notice are not consulted.
     * Example: "an" over recents Anna and Bob gives launchers, Header, Anna.
     */
    override fun onSearchTextChanged(searchString: String) {
        items.clear()
        addLaunchers()
        val peerToPeerModel = peerToPeerService.retrieveModel()
        val filteredRecents = peerToPeerModel.previousRecipients.filter {
            it.displayName.contains(searchString, ignoreCase = true) || it.handle.contains(searchString, ignoreCase = true)
        }
        if (filteredRecents.isNotEmpty()) {
            items.add(Header(stringService.recentRecipientsHeader()))
            items.addAll(filteredRecents)
        }
        val filteredContacts = peerToPeerModel.contacts.filter {
            it.name.contains(searchString, ignoreCase = true) || it.email.contains(searchString, ignoreCase = true)
        }
        if (filteredContacts.isNotEmpty()) {
            items.add(Header(stringService.contactsHeader()))
            items.addAll(filteredContacts)
        }
        view?.showRecipients(items)
    }

    /**
     * The forgot-password launcher is always added; the onboarding launcher is added only when
     * goldRedemptionSupported.
     */
    private fun addLaunchers() {
        items.add(Launcher(stringService.passwordForgotLabel()))
        if (peerToPeerService.retrieveModel().goldRedemptionSupported) {
            items.add(Launcher(stringService.onboardingLabel()))
        }
    }

    /**
     * Order: launchers, then, when peer-to-peer is enabled, a recent header even with zero
     * recents, then contacts. If there are no contacts, the notice appears only when contacts are
     * not permitted; if they are permitted, nothing follows.
     */
    private fun refreshItems() {
        items.clear()
        addLaunchers()
        val model = peerToPeerService.retrieveModel()
        if (model.peerToPeerEnabled) {
            view?.showSearchInput()
            items.add(Header(stringService.recentRecipientsHeader()))
            items.addAll(model.previousRecipients)
            if (model.contacts.isNotEmpty()) {
                items.add(Header(stringService.contactsHeader()))
                items.addAll(model.contacts)
            } else if (!model.contactsPermitted) {
                items.add(PermissionDeniedNotice())
            }
        } else {
            view?.hideSearchInput()
        }
        view?.showRecipients(items)
    }

    private fun navigateToOnboarding() {
        val model = peerToPeerService.retrieveModel()
        // Hands the enabled flag and country of residence to the send-money navigation.
        navigation.showSendMoney(model.peerToPeerEnabled, model.countryOfResidence)
    }

}
