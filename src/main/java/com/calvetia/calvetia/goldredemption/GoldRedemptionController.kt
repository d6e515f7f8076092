package com.calvetia.calvetia.goldredemption

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.extension.setNavigationClickListener
import com.calvetia.calvetia.extension.setOnClickCallback

/**
 * Gold redemption view controller
 */
class GoldRedemptionController : BaseController(), GoldRedemptionView {
    companion object {
        private val TAG = GoldRedemptionController::class.java.simpleName

        fun newInstance(): GoldRedemptionController {
            return GoldRedemptionController()
        }

        fun getTag(): String {
            return TAG
        }
    }

    lateinit var presenter: GoldRedemptionPresenter

    /**
     * Dialog confirmation callback
     */
    override fun onConfirmed(dialogId: DialogId) {
        // Confirming the dialog retries the same lookup as the contact button.
        presenter.contactUsPressed()
    }

    /**
     * Disable the confirmation button
     */
    override fun disableConfirmButton() {
        // The view is null before the first onCreateView and after the view is destroyed; the safe
        // call then does nothing.
        view?.findViewById<Button>(R.id.button_gold_redemption_contact)?.isEnabled = false
    }

    /**
     * Enable the confirmation button
     */
    override fun enableConfirmButton() {
        view?.findViewById<Button>(R.id.button_gold_redemption_contact)?.isEnabled = true
    }

    /**
     * Close the activity when the dialog is dismissed
     */
    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }

    /**
     * Open an email application for sending an email
     */
    override fun sendEmail(email: String) {
        try {

            // Only the recipient is set; the user's mail application supplies the subject and
            // body.
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.type = "plain/text"
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            // With no activity able to handle the send intent, startActivity throws; the catch
            // logs it instead of crashing.
            startActivity(emailIntent)

        } catch (e: Exception) {
            e.message?.let {
                it.logErrorMessage(TAG)
            }
        }
    }

    /**
     * Notify the presenter when the view is attached
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        // The presenter is created in onCreateView, which runs before onAttach, so it is
        // initialised here.
        presenter.attach()
    }

    /**
     * On create view initialise fields and set up the toolbar. Create the presenter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_gold_redemption, container, false)

        // A new presenter is built each time the view is created, bound to this controller and its
        // router.
        presenter = GoldRedemptionPresenterCreator.create(this, router)

        // set up the toolbar
        view.findViewById<Toolbar>(R.id.topBar).apply {
            setNavigationClickListener {
                presenter.backPressed()
            }
        }

        // Implement the click events
        view.findViewById<Button>(R.id.button_gold_redemption_contact).apply {
            setOnClickCallback { presenter.contactUsPressed() }
        }

        return view
    }

    /**
     * Clean up the presenter on destroy
     */
    override fun onDestroy() {
        // destroy disposes outstanding requests and drops the view reference, so no callback
        // reaches this controller after it is gone.
        super.onDestroy()
        if (::presenter.isInitialized) presenter.destroy()
    }
}
