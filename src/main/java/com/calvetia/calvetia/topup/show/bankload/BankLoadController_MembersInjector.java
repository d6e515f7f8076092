/*
 * Stores an Android Context into a BankLoadController's context field, overwriting any previous
 * value.
 */
package com.calvetia.calvetia.topup.show.bankload;

import android.content.Context;

public final class BankLoadController_MembersInjector {
  public static void injectContext(BankLoadController instance, Context context) {
    instance.context = context;
  }
}
