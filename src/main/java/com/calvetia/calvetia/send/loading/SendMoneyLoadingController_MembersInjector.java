/*
 * Sets the contacts, peer-to-peer, permission and remote config services of a
 * SendMoneyLoadingController. Each static method assigns one argument directly to a controller
 * field. The methods are independent and unchecked, so their order is free and null values are
 * stored as given.
 */
package com.calvetia.calvetia.send.loading;

import com.calvetia.calvetia.permissionservice.PermissionService;
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService;
import com.calvetia.calvetia.remoteconfig.RemoteConfigService;
import com.calvetia.calvetia.service.contacts.ContactsService;

public final class SendMoneyLoadingController_MembersInjector {
  public static void injectContactsService(SendMoneyLoadingController sendMoneyLoadingController, ContactsService contactsService) {
    sendMoneyLoadingController.contactsService = contactsService;
  }

  public static void injectPeerToPeerService(SendMoneyLoadingController sendMoneyLoadingController, PeerToPeerService peerToPeerService) {
    sendMoneyLoadingController.peerToPeerService = peerToPeerService;
  }

  /**
   * This method writes the field named permissionsService, which is spelled differently from the
   * method name, so renaming that field means editing this line.
   */
  public static void injectPermissionService(SendMoneyLoadingController sendMoneyLoadingController, PermissionService permissionService) {
    sendMoneyLoadingController.permissionsService = permissionService;
  }

  public static void injectRemoteConfigService(SendMoneyLoadingController sendMoneyLoadingController, RemoteConfigService remoteConfigService) {
    sendMoneyLoadingController.remoteConfigService = remoteConfigService;
  }
}
