/*
 * Sets the currency and peer-to-peer service fields on an already built
 * PeerToPeerReviewController, with one static method per field.
 */
package com.calvetia.calvetia.send.review;

import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService;
import com.calvetia.calvetia.service.currency.CurrencyService;

public final class PeerToPeerReviewController_MembersInjector {
  public static void injectCurrencyService(
      PeerToPeerReviewController instance, CurrencyService currencyService) {
    // There is no null check, so whatever is passed, null included, is stored.
    instance.currencyService = currencyService;
  }

  public static void injectPeerToPeerService(
      PeerToPeerReviewController instance, PeerToPeerService peerToPeerService) {
    instance.peerToPeerService = peerToPeerService;
  }
}
