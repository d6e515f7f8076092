/*
 * Supplies a SendListRecipientsController with activity, currency and peer-to-peer services. Each
 * static method is a single assignment into the controller field of the same name, with no checks
 * and no shared state. The calls can therefore come in any order, and a null argument is stored
 * unchanged.
 */
package com.calvetia.calvetia.send.recipient.list;

import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService;
import com.calvetia.calvetia.service.activity.ActivityService;
import com.calvetia.calvetia.service.currency.CurrencyService;

public final class SendListRecipientsController_MembersInjector {
  /**
   * A second call to this method overwrites the ActivityService stored by the first.
   */
  public static void injectActivityService(SendListRecipientsController sendListRecipientsController, ActivityService activityService) {
    sendListRecipientsController.activityService = activityService;
  }

  public static void injectCurrencyService(SendListRecipientsController sendListRecipientsController, CurrencyService currencyService) {
    sendListRecipientsController.currencyService = currencyService;
  }

  public static void injectPeerToPeerService(SendListRecipientsController sendListRecipientsController, PeerToPeerService peerToPeerService) {
    sendListRecipientsController.peerToPeerService = peerToPeerService;
  }
}
