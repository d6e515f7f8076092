/*
 * Writes a CurrencyService and a PeerToPeerService into the matching fields of a
 * PeerToPeerCompleteController. The two static methods are plain assignments with no validation,
 * so they can be called in either order and a null argument is kept.
 */
package com.calvetia.calvetia.send.complete;

import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService;
import com.calvetia.calvetia.service.currency.CurrencyService;

public final class PeerToPeerCompleteController_MembersInjector {
  public static void injectCurrencyService(PeerToPeerCompleteController peerToPeerCompleteController, CurrencyService currencyService) {
    peerToPeerCompleteController.currencyService = currencyService;
  }

  public static void injectPeerToPeerService(PeerToPeerCompleteController peerToPeerCompleteController, PeerToPeerService peerToPeerService) {
    peerToPeerCompleteController.peerToPeerService = peerToPeerService;
  }
}
