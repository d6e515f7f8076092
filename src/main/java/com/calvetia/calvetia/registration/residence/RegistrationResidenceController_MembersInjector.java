/*
 * Supplies a RegistrationResidenceController with its alert, error, redirect and toast services.
 * Each static method copies its argument into the controller field of the same name. Because
 * nothing is checked and no state is kept here, the calls are order-independent, a null is stored
 * unchanged, and a repeated call overwrites the field.
 */
package com.calvetia.calvetia.registration.residence;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

/**
 * The target fields must be visible within this package, because these methods assign them from
 * outside the controller.
 */
public final class RegistrationResidenceController_MembersInjector {
  public static void injectAlertsService(RegistrationResidenceController registrationResidenceController, AlertsService alertsService) {
    registrationResidenceController.alertsService = alertsService;
  }

  public static void injectLoginEmailPassErrorService(RegistrationResidenceController registrationResidenceController, LoginEmailPassErrorService loginEmailPassErrorService) {
    registrationResidenceController.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(RegistrationResidenceController registrationResidenceController, RedirectService redirectService) {
    registrationResidenceController.redirectService = redirectService;
  }

  public static void injectToastsService(RegistrationResidenceController registrationResidenceController, ToastsService toastsService) {
    registrationResidenceController.toastsService = toastsService;
  }
}
