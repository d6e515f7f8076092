/*
 * Mutable state for a peer-to-peer transfer: recipient, currency, amount and message inputs,
 * limits text, flags, and lists of previous recipients and contacts, held and swapped by a
 * PeerToPeerService.
 */
package com.calvetia.calvetia.remote.model.peertopeer

import com.calvetia.calvetia.remote.model.recipients.Recipient
import com.calvetia.calvetia.service.contacts.Contact
import com.calvetia.calvetia.service.currency.Currency
import java.util.ArrayList

class PeerToPeerModel {
    var peerToPeerEnabled: Boolean = false
    var recipientName: String = ""
    var recipientEmail: String = ""
    var currency: Currency = Currency("GGM")
    var amount: String = ""
    var approxAmount: String = ""
    var message: String = ""
    var limitsMessage: String = ""
    /**
     * The service's clear empties these lists in place, so any caller still holding the list sees
     * it empty.
     */
    var previousRecipients: ArrayList<Recipient> = ArrayList()
    var contacts: ArrayList<Contact> = ArrayList()
    var contactsPermitted: Boolean = false
    var countryOfResidence: String = ""
    var goldRedemptionSupported: Boolean = false
}
