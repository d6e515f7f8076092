/*
 * Gives a TermsController its alert, error, redirect and toast services. Each static method
 * assigns one argument straight to the field of the same name. No checks are made and nothing is
 * shared between the calls, so order is free and a null is stored unchanged.
 */
package com.calvetia.calvetia.registration.terms;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

/**
 * Its methods write fields on TermsController, not on RegistrationTermsController, despite the
 * shared package.
 */
public final class TermsController_MembersInjector {
  public static void injectAlertsService(TermsController termsController, AlertsService alertsService) {
    termsController.alertsService = alertsService;
  }

  public static void injectLoginEmailPassErrorService(TermsController termsController, LoginEmailPassErrorService loginEmailPassErrorService) {
    termsController.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(TermsController termsController, RedirectService redirectService) {
    termsController.redirectService = redirectService;
  }

  public static void injectToastsService(TermsController termsController, ToastsService toastsService) {
    termsController.toastsService = toastsService;
  }
}
