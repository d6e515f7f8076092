/*
 * Keeps the recipient's name and email in the model held by PeerToPeerService. On each change it
 * reads the model with retrieveModel, edits it and writes it back with updateModel, so the values
 * last longer than the view does. After a field changes, the presenter checks that field, shows or
 * clears its error, and then works out the continue button from both stored values. On continue,
 * it either shows a contact-exists dialog or adds a new contact and opens the amount step. All
 * view calls go through the nullable view.
 */
package com.calvetia.calvetia.send.recipient.create

import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.logDebug
import com.calvetia.calvetia.module.ValidationModule
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.service.contacts.Contact
import com.calvetia.calvetia.service.contacts.ContactsService

class PeerToPeerCreateRecipientPresenterImpl(
    private var view: PeerToPeerCreateRecipientView?,
    private val peerToPeerService: PeerToPeerService,
    private val contactsService: ContactsService,
    private val dialogService: DialogService,
    private val navigation: RootNavigationService
) : PeerToPeerCreateRecipientPresenter {

    companion object {

    }

    // Falls back to an empty contact when no email matches
    private fun findContact(email: String, contacts: List<Contact>): Contact {
        return contacts.firstOrNull { it.email.equals(email, true) } ?: Contact()
    }

    private fun containsContact(email: String, contacts: List<Contact>): Boolean {
        return contacts.any { it.email.equals(email, true) }
    }

    private fun isValidEmail(email: String): Boolean {
        return ValidationModule.createValidationService().isEmailValid(email.trim())
    }

    private fun updateContinueButton() {
        val model = peerToPeerService.retrieveModel()
        // Both values come from the stored model, so typing in one field also rechecks the other.
        // A name of only spaces keeps the button disabled.
        if (isValidEmail(model.recipientEmail) && model.recipientName.isNotBlank()) {
            view?.enableContinueButton()
        } else {
            view?.disableContinueButton()
        }
    }

    override fun onViewAttached() {
        val model = peerToPeerService.retrieveModel()
        view?.fillRecipient(model.recipientName, model.recipientEmail)

        // Filling the fields fires the controller's text watchers, which can show errors for empty
        // values. Clearing both errors afterwards means the screen opens without them.
        view?.clearEmailError()
        view?.clearNameError()
    }

    override fun onContinueClicked() {
        "onContinueClicked".logDebug("PeerToPeerRecipientPresenterImpl")
        val model = peerToPeerService.retrieveModel()

        // This uses the same case-insensitive match as findContact. The dialog's primary button
        // leads back to onContactSelected, which reuses the contact already stored.
        if (containsContact(model.recipientEmail, model.contacts)) {
            dialogService.showContactExists(view)
        } else {
            // Built from the values typed in, with an empty string as the third field.
            val newContact = Contact(model.recipientName, model.recipientEmail, "")
            contactsService.addContact(newContact)
            navigation.showPeerToPeerAmount()
        }

    }

    override fun onBackClicked() {
        // The model is read twice, once for each argument.
        navigation.showSendMoney(
            peerToPeerService.retrieveModel().peerToPeerEnabled,
            peerToPeerService.retrieveModel().countryOfResidence
        )
    }

    override fun onNameChanged(name: String) {
        val model = peerToPeerService.retrieveModel()
        model.recipientName = name
        peerToPeerService.updateModel(model)

        if (name.isNotBlank()) {
            view?.clearNameError()
        } else {
            view?.showNameError("Name cannot be blank")
        }

        updateContinueButton()
    }

    override fun onContactSelected() {
        val model = peerToPeerService.retrieveModel()
        val contact = findContact(model.recipientEmail, model.contacts)

        // If the match fails, both fields take the values of a default Contact().
        model.recipientEmail = contact.email
        model.recipientName = contact.name
        peerToPeerService.updateModel(model)

        navigation.showPeerToPeerAmount()
    }

    override fun onEmailChanged(email: String) {
        val model = peerToPeerService.retrieveModel()
        model.recipientEmail = email
        peerToPeerService.updateModel(model)

        if (isValidEmail(email)) {
            view?.clearEmailError()
        } else {
            view?.showEmailError("Invalid email address")
        }

        updateContinueButton()
    }

    override fun clearRecipient() {
        val model = peerToPeerService.retrieveModel()
        model.recipientName = ""
        model.recipientEmail = ""
        peerToPeerService.updateModel(model)

        // Pushes the blank values to the fields, whose text watchers then run the name and email
        // checks again.
        view?.fillRecipient(model.recipientName, model.recipientEmail)
    }
}
