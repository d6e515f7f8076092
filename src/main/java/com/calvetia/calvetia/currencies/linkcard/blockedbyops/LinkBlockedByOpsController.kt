/*
 * Shows a screen for a card that is blocked from linking, drawing its masked number, valid-from
 * and expiry dates, with a contact button. newInstance packs these strings into the Bundle under
 * keys that the property initialisers read back, so both sets of keys must match. A missing key
 * yields an empty string. The presenter is created in onCreateView and first used in onAttach, so
 * the view must be created before it is attached.
 */
package com.calvetia.calvetia.currencies.linkcard.blockedbyops

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.commonui.cardwidget.GlintCardViewImpl
import com.calvetia.calvetia.extension.setNavigationClickListener
import com.calvetia.calvetia.extension.setOnClickCallback

class LinkBlockedByOpsController(bundle: Bundle) : BaseController(bundle), LinkBlockedByOpsView {

    private lateinit var presenter: LinkBlockedByOpsPresenter
    private val maskedPin: String = bundle.getString("MASKED_PIN") ?: ""
    private val expiryDate: String = bundle.getString("EXPIRY_DATE") ?: ""
    /**
     * Read from the same key that newInstance uses for its validFrom argument.
     */
    private val validFrom: String = bundle.getString("VALID_TO_VALID") ?: ""

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_link_blocked_byops, container, false)
        // A new presenter is created each time the view is inflated, and the contact button is
        // bound to that instance.
        presenter = LinkBlockedByOpsPresenterCreator.create(this, router)
        view.findViewById<Button>(R.id.contactButton).setOnClickCallback(presenter::onContactClicked)
        // The toolbar's navigation button forwards to the activity's back handling.
        view.findViewById<Toolbar>(R.id.topBar).setNavigationClickListener { activity?.onBackPressed() }
        view.findViewById<GlintCardViewImpl>(R.id.cardView).apply {
            setValidFromDate(validFrom)
            setExpiryDate(expiryDate)
            setNumber(maskedPin)
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter's reference to this view, if a view was ever created.
        if (this::presenter.isInitialized) presenter.destroy()
    }

    companion object {
        private val TAG = LinkBlockedByOpsController::class.java.simpleName

        /**
         * Exposes the private TAG, which is the simple class name.
         */
        fun getTag() = TAG

        fun newInstance(maskedCardNumber:String, validFrom:String, expiryDate: String): LinkBlockedByOpsController {
            val bundle = Bundle().apply {
                putString("MASKED_PIN", maskedCardNumber)
                putString("EXPIRY_DATE", expiryDate)
                putString("VALID_TO_VALID", validFrom)
            }
            return LinkBlockedByOpsController(bundle)
        }
    }
}
