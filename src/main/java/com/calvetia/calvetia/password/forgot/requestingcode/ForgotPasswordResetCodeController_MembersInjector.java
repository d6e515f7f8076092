/*
 * Assigns a context and a redirect service to a ForgotPasswordResetCodeController. The two static
 * methods write separate fields, validate nothing and can be called in either order.
 */
package com.calvetia.calvetia.password.forgot.requestingcode;

import android.content.Context;

import com.calvetia.calvetia.service.initialisation.RedirectService;

public final class ForgotPasswordResetCodeController_MembersInjector {
  public static void injectContext(ForgotPasswordResetCodeController instance, Context context) {
    instance.context = context;
  }

  public static void injectRedirectService(ForgotPasswordResetCodeController instance,
      RedirectService redirectService) {
    instance.redirectService = redirectService;
  }
}
