/*
 * Gives a RegistrationMobileController its five services by writing each one straight into the
 * controller's field of the same name. Every method is a single assignment with no checks and no
 * shared state. The order of calls is therefore free, a null is kept as it is, and a later call
 * for the same field replaces the earlier value.
 */
package com.calvetia.calvetia.registration.mobile;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.service.activity.ActivityService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

public final class RegistrationMobileController_MembersInjector {
  /**
   * Besides the alert, error, redirect and toast services, this controller also receives an
   * ActivityService through this method.
   */
  public static void injectActivityService(RegistrationMobileController registrationMobileController, ActivityService activityService) {
    registrationMobileController.activityService = activityService;
  }

  public static void injectAlertsService(RegistrationMobileController registrationMobileController, AlertsService alertsService) {
    registrationMobileController.alertsService = alertsService;
  }

  public static void injectLoginEmailPassErrorService(RegistrationMobileController registrationMobileController, LoginEmailPassErrorService loginEmailPassErrorService) {
    registrationMobileController.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(RegistrationMobileController registrationMobileController, RedirectService redirectService) {
    registrationMobileController.redirectService = redirectService;
  }

  public static void injectToastsService(RegistrationMobileController registrationMobileController, ToastsService toastsService) {
    registrationMobileController.toastsService = toastsService;
  }
}
