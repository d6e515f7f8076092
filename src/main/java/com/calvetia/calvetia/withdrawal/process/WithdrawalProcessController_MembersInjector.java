/*
 * Writes the Context into a WithdrawalProcessController's field before the controller needs it.
 */
package com.calvetia.calvetia.withdrawal.process;

import android.content.Context;

public final class WithdrawalProcessController_MembersInjector {
  public static void injectContext(WithdrawalProcessController withdrawalProcessController, Context context) {
    withdrawalProcessController.context = context;
  }
}
