/*
 * Fills a PeerToPeerGeneralErrorController's alert, error, redirect and toast service fields. Each
 * static method assigns its argument directly to the field of the same name. Nothing is validated
 * and no state is held here, so the calls are independent of order, null is stored as given, and a
 * repeated call replaces the previous value.
 */
package com.calvetia.calvetia.send.error;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

/**
 * Assigning the controller's fields from this separate class requires those fields to be
 * non-private.
 */
public final class PeerToPeerGeneralErrorController_MembersInjector {
  public static void injectAlertsService(PeerToPeerGeneralErrorController peerToPeerGeneralErrorController, AlertsService alertsService) {
    peerToPeerGeneralErrorController.alertsService = alertsService;
  }

  public static void injectLoginEmailPassErrorService(PeerToPeerGeneralErrorController peerToPeerGeneralErrorController, LoginEmailPassErrorService loginEmailPassErrorService) {
    peerToPeerGeneralErrorController.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(PeerToPeerGeneralErrorController peerToPeerGeneralErrorController, RedirectService redirectService) {
    peerToPeerGeneralErrorController.redirectService = redirectService;
  }

  public static void injectToastsService(PeerToPeerGeneralErrorController peerToPeerGeneralErrorController, ToastsService toastsService) {
    peerToPeerGeneralErrorController.toastsService = toastsService;
  }
}
