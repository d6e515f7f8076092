/*
 * Sets the context field of a ResetPasswordProcessController by direct assignment, without a null
 * check.
 */
package com.calvetia.calvetia.password.forgot.resetpassword.process;

import android.content.Context;

public final class ResetPasswordProcessController_MembersInjector {
  public static void injectContext(ResetPasswordProcessController instance, Context context) {
    instance.context = context;
  }
}
