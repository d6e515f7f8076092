/*
 * Sets the services a ChangePasswordSendController depends on, one field at a time. Each static
 * method takes the controller and one service and assigns that service straight to the matching
 * field. The methods share no state and check nothing. They can therefore be called in any order,
 * a null argument is stored as null, and calling a method again replaces the value it stored
 * before.
 */
package com.calvetia.calvetia.profile.changepassword.send;

import android.content.Context;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

/**
 * Final and stateless; callers use its static methods directly, with no instance needed.
 */
public final class ChangePasswordSendController_MembersInjector {
  public static void injectAlertsService(ChangePasswordSendController changePasswordSendController, AlertsService alertsService) {
    changePasswordSendController.alertsService = alertsService;
  }

  public static void injectContext(ChangePasswordSendController changePasswordSendController, Context context) {
    changePasswordSendController.context = context;
  }

  public static void injectLoginEmailPassErrorService(ChangePasswordSendController changePasswordSendController, LoginEmailPassErrorService loginEmailPassErrorService) {
    changePasswordSendController.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(ChangePasswordSendController changePasswordSendController, RedirectService redirectService) {
    changePasswordSendController.redirectService = redirectService;
  }

  public static void injectToastsService(ChangePasswordSendController changePasswordSendController, ToastsService toastsService) {
    changePasswordSendController.toastsService = toastsService;
  }
}
