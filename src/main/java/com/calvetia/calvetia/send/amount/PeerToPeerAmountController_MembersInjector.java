/*
 * Sets a PeerToPeerAmountController's CurrencyService and PeerToPeerService fields through two
 * static methods. Each method is a bare assignment with no checks, so either may run first and a
 * null is stored as given.
 */
package com.calvetia.calvetia.send.amount;

import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService;
import com.calvetia.calvetia.service.currency.CurrencyService;

public final class PeerToPeerAmountController_MembersInjector {
  public static void injectCurrencyService(PeerToPeerAmountController peerToPeerAmountController, CurrencyService currencyService) {
    peerToPeerAmountController.currencyService = currencyService;
  }

  public static void injectPeerToPeerService(PeerToPeerAmountController peerToPeerAmountController, PeerToPeerService peerToPeerService) {
    peerToPeerAmountController.peerToPeerService = peerToPeerService;
  }
}
