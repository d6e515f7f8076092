package com.calvetia.calvetia.withdrawal.amount;

import android.content.Context;

import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService;

public final class WithdrawalAmountController_MembersInjector {
  public static void injectContext(WithdrawalAmountController instance, Context context) {
    instance.context = context;
  }

  public static void injectPeerToPeerService(WithdrawalAmountController instance,
      PeerToPeerService peerToPeerService) {
    instance.peerToPeerService = peerToPeerService;
  }
}
