package com.calvetia.calvetia.withdrawal.process;

import android.content.Context;

public final class WithdrawalProcessController_MembersInjector {
  public static void injectContext(WithdrawalProcessController instance, Context context) {
    instance.context = context;
  }
}
