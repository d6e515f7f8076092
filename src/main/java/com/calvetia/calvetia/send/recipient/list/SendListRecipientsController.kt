/*
 * Builds the send-recipient list screen. It inflates the layout, injects services from
 * MainActivity's component, creates the presenter and wires the toolbar, the icon, the text field
 * and list-cell clicks to it. The presenter sends back untyped lists through showRecipients, which
 * become SendAdapterItem rows for SendAdapter. Injection must run before createPresenter, because
 * the lateinit services are passed into it. Each attach and each dialog confirmation calls refresh
 * again.
 */
package com.calvetia.calvetia.send.recipient.list

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.remote.model.recipients.Recipient
import com.calvetia.calvetia.send.recipient.list.adapter.SendAdapter
import com.calvetia.calvetia.send.recipient.list.models.ContactAdapterItem
import com.calvetia.calvetia.send.recipient.list.models.Header
import com.calvetia.calvetia.send.recipient.list.models.HeaderAdapterItem
import com.calvetia.calvetia.send.recipient.list.models.Launcher
import com.calvetia.calvetia.send.recipient.list.models.LauncherAdapterItem
import com.calvetia.calvetia.send.recipient.list.models.PermissionDeniedNotice
import com.calvetia.calvetia.send.recipient.list.models.RecipientAdapterItem
import com.calvetia.calvetia.send.recipient.list.models.SendAdapterItem
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.contacts.Contact
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.util.KeyboardUtil

class SendListRecipientsController : BaseController(), SendListRecipientsView {

    companion object {
        val tag: String = SendListRecipientsController::class.java.simpleName
    }

    /**
     * These three are filled by inject in onCreateView; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var peerToPeerService: PeerToPeerService
    lateinit var currencyService: CurrencyService
    lateinit var activityService: ActivityService

    private lateinit var sendAdapter: SendAdapter
    private lateinit var listRecipientPresenter: SendListRecipientsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.controller_peertopeer_list_recipients, container, false)
        // A new presenter holding this controller as its view is created on every onCreateView.
        listRecipientPresenter = SendListRecipientsPresenterCreator.createPresenter(this, router, peerToPeerService, currencyService)
        // The listeners read the listRecipientPresenter field only when an event fires, so they
        // see whichever presenter is current.
        bindViews(view)
        // The bound method reference captures the presenter instance now, so the presenter must be
        // assigned before this line.
        sendAdapter = SendAdapter(clickCallback = listRecipientPresenter::onCellClicked)
        val recyclerView = view.findViewById<RecyclerView>(R.id.X4)
        recyclerView.adapter = sendAdapter
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // This runs on every attach, so coming back from another screen or from app settings
        // re-evaluates state. If the presenter has flagged a denied permission, it navigates away
        // instead of redrawing.
        listRecipientPresenter.refresh()
        KeyboardUtil.hideKeyboard(activity)
    }

    /**
     * Always returns true so the back event is consumed here; the presenter alone decides where to
     * go.
     */
    override fun handleBack(): Boolean {
        listRecipientPresenter.onBackPressed()
        return true
    }

    /**
     * Confirming any dialog re-runs refresh, whatever the dialogId.
     */
    override fun onConfirmed(dialogId: DialogId) {
        listRecipientPresenter.refresh()
    }

    override fun onDismissed(dialogId: DialogId) {
        // Calls BaseController's handleBack directly, bypassing this class's override and the
        // presenter.
        super.handleBack()
    }

    override fun showSearchInput() {
        // The EditText and the ImageView are always shown or hidden together.
        view?.findViewById<EditText>(R.id.j5).setVisible()
        view?.findViewById<ImageView>(R.id.j).setVisible()
    }

    override fun hideSearchInput() {
        view?.findViewById<EditText>(R.id.j5).setGone()
        view?.findViewById<ImageView>(R.id.j).setGone()
    }

    /**
     * The presenter's list holds mixed model types; buildAdapterItems turns it into adapter rows
     * before setItems.
     */
    override fun showRecipients(recipients: List<Any>) {
        val formattedList = buildAdapterItems(recipients)
        sendAdapter.setItems(formattedList)
    }

    override fun openAppSettings() {
        // deactivate is called even when activity is null and no settings screen opens.
        activityService.deactivate()
        activity?.let {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The app-details settings action needs a package: URI naming this app's own package.
            intent.data = Uri.parse("package:" + it.packageName)
            it.startActivity(intent)
        }
    }

    /**
     * Maps each model to its adapter row in order. mapNotNull drops anything that matches no
     * branch, so [Header, "x"] yields one HeaderAdapterItem. PermissionDeniedNotice is passed
     * through by a cast, so it must itself be a SendAdapterItem or a ClassCastException is thrown.
     */
    private fun buildAdapterItems(controllerList: List<Any>): List<SendAdapterItem> {
        val formattedList = controllerList.mapNotNull {
            when (it) {
                is Recipient -> RecipientAdapterItem(
                    handle = it.handle,
                    displayName = it.displayName,
                    enabled = it.enabled
                )
                is Contact -> ContactAdapterItem(
                    name = it.name,
                    email = it.email,
                    phoneNumber = it.phoneNumber
                )
                is Header -> HeaderAdapterItem(
                    title = it.title
                )
                is Launcher -> LauncherAdapterItem(
                    it.title
                )
                is PermissionDeniedNotice -> it as SendAdapterItem
                else -> null
            }
        }
        return formattedList
    }

    private fun bindViews(view: View) {
        // The toolbar navigation icon and the back key both end in presenter.onBackPressed.
        view.findViewById<Toolbar>(R.id.P3).setNavigationOnClickListener {
            listRecipientPresenter.onBackPressed()
        }
        // Hides the keyboard first, then asks the presenter to start a new send.
        view.findViewById<ImageView>(R.id.j)?.setOnClickListener {
            KeyboardUtil.hideKeyboard(activity)
            listRecipientPresenter.onNewSendClicked()
        }
        view.findViewById<EditText>(R.id.j5)?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Every text change triggers a full rebuild of the list in the presenter.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listRecipientPresenter.onSearchTextChanged(s.toString())
            }
        })
    }
}
