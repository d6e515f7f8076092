/*
 * Assigns a ContactsService and a PeerToPeerService to a PeerToPeerCreateRecipientController's
 * fields through two independent static methods. Neither method checks its argument, so the calls
 * can run in either order and a null is stored as passed.
 */
package com.calvetia.calvetia.send.recipient.create;

import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService;
import com.calvetia.calvetia.service.contacts.ContactsService;

public final class PeerToPeerCreateRecipientController_MembersInjector {
  public static void injectContactsService(PeerToPeerCreateRecipientController peerToPeerCreateRecipientController, ContactsService contactsService) {
    peerToPeerCreateRecipientController.contactsService = contactsService;
  }

  public static void injectPeerToPeerService(PeerToPeerCreateRecipientController peerToPeerCreateRecipientController, PeerToPeerService peerToPeerService) {
    peerToPeerCreateRecipientController.peerToPeerService = peerToPeerService;
  }
}
