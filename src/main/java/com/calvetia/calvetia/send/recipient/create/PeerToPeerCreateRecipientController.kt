/*
 * Runs the screen where the user types a peer-to-peer recipient's name and email, and hands every
 * user action to a presenter. The presenter answers through the PeerToPeerCreateRecipientView
 * methods, which fill the fields, show or clear errors and turn the continue button on or off.
 * onCreateView must run before onAttach, because it injects the services, builds the presenter
 * from them and the router, and binds the listeners. Dialog button callbacks go to the presenter
 * too, except dismissal, which uses the base class back handling. Each view callback looks its
 * widget up on the current view, so it does nothing once the view is gone.
 */
package com.calvetia.calvetia.send.recipient.create

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setInvisible
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.service.contacts.ContactsService
import com.calvetia.calvetia.util.KeyboardUtil
import com.google.android.material.textfield.TextInputEditText
import javax.inject.Inject

class PeerToPeerCreateRecipientController : BaseController(), PeerToPeerCreateRecipientView {

    companion object {
        val tag: String = PeerToPeerCreateRecipientController::class.java.simpleName
    }

    @Inject
    lateinit var peerToPeerService: PeerToPeerService

    @Inject
    lateinit var contactsService: ContactsService

    /**
     * Set in onCreateView, so onAttach and every listener depend on onCreateView having run first.
     */
    private lateinit var createRecipientPresenter: PeerToPeerCreateRecipientPresenter

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Refills the fields from the stored model and then clears both error labels.
        createRecipientPresenter.onViewAttached()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity)
            .mainActivityComponent.inject(this)

        val view = inflater.inflate(R.layout.controller_peer_to_peer_create_recipient, container, false)

        createRecipientPresenter = PeerToPeerCreateRecipientPresenterCreator
            .createPresenter(this, router, peerToPeerService, contactsService)

        bindListeners(view)

        val continueButton = view.findViewById<Button>(R.id.continue_button)
        // Starts disabled; only the presenter turns it on, once the stored email is valid and the
        // name is not blank.
        continueButton.isEnabled = false
        // Empties the stored name and email so the screen does not start with an earlier
        // recipient.
        createRecipientPresenter.clearRecipient()

        KeyboardUtil.showKeyboard(view.findViewById(R.id.recipient_name), activity)
        return view
    }

    private fun bindListeners(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener(this::onNavigationClick)

        val continueButton = view.findViewById<Button>(R.id.continue_button)
        continueButton?.setOnClickListener(this::onContinueClick)

        val name = view.findViewById<TextInputEditText>(R.id.recipient_name)
        // Every keystroke sends the whole field text to the presenter, which stores it in the
        // model, checks it and updates the continue button.
        name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                createRecipientPresenter.onNameChanged(s.toString())
            }
        })

        val email = view.findViewById<TextInputEditText>(R.id.recipient_email)
        email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                createRecipientPresenter.onEmailChanged(s.toString())
            }
        })
    }

    private fun onNavigationClick(view: View) {
        createRecipientPresenter.onBackClicked()
    }

    private fun onContinueClick(view: View) {
        // Hides the keyboard first, because the presenter then either opens a dialog or moves to
        // another screen.
        KeyboardUtil.hideKeyboard(activity)
        createRecipientPresenter.onContinueClicked()
    }

    override fun onSecondaryClicked(dialogId: DialogId) {

    }

    /**
     * The primary button keeps the stored contact whose email matches, and moves on to the amount
     * step.
     */
    override fun onPrimaryClicked(dialogId: DialogId) {
        createRecipientPresenter.onContactSelected()
    }

    /**
     * Confirming empties the stored recipient and the fields.
     */
    override fun onConfirmed(dialogId: DialogId) {
        createRecipientPresenter.clearRecipient()
    }

    override fun fillRecipient(name: String, email: String) {
        // setText fires the text watchers bound in bindListeners, so filling the fields also
        // writes back to the model and checks both values again.
        view?.findViewById<TextInputEditText>(R.id.recipient_name)?.setText(name)
        view?.findViewById<TextInputEditText>(R.id.recipient_email)?.setText(email)
    }

    override fun showNameError(error: String) {
        val errorText = view?.findViewById<TextView>(R.id.recipient_name_error)
        errorText?.text = error
        view?.findViewById<TextView>(R.id.recipient_name_error)?.setVisible()
    }

    override fun enableContinueButton() {
        view?.findViewById<Button>(R.id.continue_button)?.isEnabled = true
    }

    override fun disableContinueButton() {
        view?.findViewById<Button>(R.id.continue_button)?.isEnabled = false
    }

    override fun showEmailError(error: String) {
        val errorText = view?.findViewById<TextView>(R.id.recipient_email_error)
        errorText?.text = error
        view?.findViewById<TextView>(R.id.recipient_email_error)?.setVisible()
    }

    override fun clearEmailError() {
        val errorText = view?.findViewById<TextView>(R.id.recipient_email_error)
        // Empties the text as well as hiding it, so a stale message is not shown the next time it
        // becomes visible.
        errorText?.text = ""
        view?.findViewById<TextView>(R.id.recipient_email_error)?.setInvisible()
    }

    override fun clearNameError() {
        val errorText = view?.findViewById<TextView>(R.id.recipient_name_error)
        errorText?.text = ""
        view?.findViewById<TextView>(R.id.recipient_name_error)?.setInvisible()
    }

    override fun onCancelled(dialogId: DialogId) {}

    /**
     * Dismissing the dialog uses the base back handling, not the presenter's send-money
     * navigation.
     */
    override fun onDismissed(dialogId: DialogId) {
        super.handleBack()
    }

    /**
     * Returns true so the back press counts as handled here; the presenter sends the user to the
     * send-money screen.
     */
    override fun handleBack(): Boolean {
        createRecipientPresenter.onBackClicked()
        return true
    }
}
