/*
 * Stores the given context in a PinCodeController's field, replacing any earlier one.
 */
package com.calvetia.calvetia.pincode.fetch;

import android.content.Context;

public final class PinCodeController_MembersInjector {
  public static void injectContext(PinCodeController instance, Context context) {
    instance.context = context;
  }
}
