/*
 * Hosts the send-money loading screen, reading its two flags from the arguments Bundle that
 * newInstance builds and handing the work to a presenter created in onCreateView. When
 * peer-to-peer is on, it first requests the contacts permissions and starts loading with contacts
 * only when that request returns true. When peer-to-peer is off, it starts loading at once without
 * contacts. Confirming a dialog retries loading without contacts, dismissing it goes back, and
 * onDestroyView stops the presenter.
 */
package com.calvetia.calvetia.send.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.isGranted
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.permissionservice.PermissionService
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.contacts.ContactsService
import javax.inject.Inject

class SendMoneyLoadingController(
    arguments: Bundle
) :
    BaseController(),
    SendMoneyLoadingView {

    companion object {
        private val TAG: String = SendMoneyLoadingController::class.java.simpleName
        fun getTag() = TAG

        /**
         * The bundle keys written here are the same ones the property initializers below read, so
         * renaming a key on one side breaks the other.
         */
        fun newInstance(
            peerToPeerEnabled: Boolean,
            countryOfResidence: String
        ): SendMoneyLoadingController {
            return SendMoneyLoadingController(
                Bundle().apply {
                    putBoolean("PEER_TO_PEER_ENABLED", peerToPeerEnabled)
                    putString("COUNTRY_OF_RESIDENCE", countryOfResidence)
                }
            )
        }
    }

    private val peerToPeerEnabled: Boolean = arguments.getBoolean("PEER_TO_PEER_ENABLED")
    /**
     * A missing country falls back to an empty string so the field stays a non-null String.
     */
    private val countryOfResidence: String = arguments.getString("COUNTRY_OF_RESIDENCE") ?: ""

    @Inject
    lateinit var peerToPeerService: PeerToPeerService

    @Inject
    lateinit var contactsService: ContactsService

    @Inject
    lateinit var remoteConfigService: RemoteConfigService

    @Inject
    lateinit var permissionsService: PermissionService

    private lateinit var loadingPresenter: SendMoneyLoadingPresenter

    /* VIEW CALLBACKS */

    override fun onConfirmed(dialogId: DialogId) {
        // Any confirmed dialog restarts loading with contacts treated as not permitted, whatever
        // the dialog id.
        loadingPresenter.startLoading(peerToPeerEnabled, false)
    }

    override fun onDismissed(dialogId: DialogId) {
        super.handleBack()
    }

    override fun handlePermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 2 is the request code used for the contacts permissions
        if (requestCode == 2 && grantResults.isGranted()) {
            loadingPresenter.startLoading(peerToPeerEnabled, true)
        } else {
            // Any other request code, or a denied grant, still starts loading, only without
            // contacts.
            loadingPresenter.startLoading(peerToPeerEnabled, false)
        }
    }

    /* LIFECYCLE */

    override fun onAttach(view: View) {
        super.onAttach(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(2131558593, container, false)

        loadingPresenter = SendMoneyLoadingPresenterCreator.create(
            this,
            router,
            contactsService,
            peerToPeerService,
            remoteConfigService,
            countryOfResidence
        )

        if (peerToPeerEnabled) {
            // Only a true return starts loading in this method; otherwise nothing starts here, and
            // handlePermissionsResult later starts loading with or without contacts.
            if (permissionsService.requestPermissions(2, arrayOf("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"))) {
                loadingPresenter.startLoading(peerToPeerEnabled, true)
            }
        } else {
            loadingPresenter.startLoading(peerToPeerEnabled, false)
        }

        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Called after super, so the view is torn down first; after this the presenter's
        // subscriptions are disposed and it cannot be reused.
        loadingPresenter.destroy()
    }
}
