/*
 * Gives a PeerToPeerInsufficientFundsController its CurrencyService by direct field assignment; no
 * check is made, so a null is stored unchanged.
 */
package com.calvetia.calvetia.send.insufficientfunds;

import com.calvetia.calvetia.service.currency.CurrencyService;

public final class PeerToPeerInsufficientFundsController_MembersInjector {
  public static void injectCurrencyService(PeerToPeerInsufficientFundsController peerToPeerInsufficientFundsController, CurrencyService currencyService) {
    peerToPeerInsufficientFundsController.currencyService = currencyService;
  }
}
