/*
 * Writes the Context and the peer-to-peer service into a WithdrawalAmountController's fields, one
 * static call each, and both must run before the controller uses them.
 */
package com.calvetia.calvetia.withdrawal.amount;

import android.content.Context;
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService;

public final class WithdrawalAmountController_MembersInjector {
  public static void injectContext(WithdrawalAmountController withdrawalAmountController, Context context) {
    withdrawalAmountController.context = context;
  }

  public static void injectPeerToPeerService(WithdrawalAmountController withdrawalAmountController, PeerToPeerService peerToPeerService) {
    withdrawalAmountController.peerToPeerService = peerToPeerService;
  }
}
