/*
 * Sets the five services of a RegistrationEnterSmsController, assigning each argument directly to
 * the controller field of the same name. The methods keep no state of their own and perform no
 * checks. Calls can therefore happen in any order, null is stored as passed, and calling the same
 * method twice leaves the second value in place.
 */
package com.calvetia.calvetia.registration.sms;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.service.activity.ActivityService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

public final class RegistrationEnterSmsController_MembersInjector {
  /**
   * Besides the alert, error, redirect and toast services that several controllers share, this
   * screen also gets an ActivityService.
   */
  public static void injectActivityService(RegistrationEnterSmsController registrationEnterSmsController, ActivityService activityService) {
    registrationEnterSmsController.activityService = activityService;
  }

  public static void injectAlertsService(RegistrationEnterSmsController registrationEnterSmsController, AlertsService alertsService) {
    registrationEnterSmsController.alertsService = alertsService;
  }

  public static void injectLoginEmailPassErrorService(RegistrationEnterSmsController registrationEnterSmsController, LoginEmailPassErrorService loginEmailPassErrorService) {
    registrationEnterSmsController.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(RegistrationEnterSmsController registrationEnterSmsController, RedirectService redirectService) {
    registrationEnterSmsController.redirectService = redirectService;
  }

  public static void injectToastsService(RegistrationEnterSmsController registrationEnterSmsController, ToastsService toastsService) {
    registrationEnterSmsController.toastsService = toastsService;
  }
}
