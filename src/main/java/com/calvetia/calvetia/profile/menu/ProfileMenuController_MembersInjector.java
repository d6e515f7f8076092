/*
 * Fills a ProfileMenuController's service fields from outside that class. Each static method
 * assigns its one argument to the field of the same name on the given controller. Nothing is
 * checked or cached, so the calls can come in any order, a null is stored as given, and repeating
 * a call overwrites the field.
 */
package com.calvetia.calvetia.profile.menu;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.remoteconfig.RemoteConfigService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

/**
 * These methods write the controller's fields directly from a separate class, so those fields
 * cannot be private.
 */
public final class ProfileMenuController_MembersInjector {
  public static void injectAlertsService(ProfileMenuController profileMenuController, AlertsService alertsService) {
    profileMenuController.alertsService = alertsService;
  }

  public static void injectLoginEmailPassErrorService(ProfileMenuController profileMenuController, LoginEmailPassErrorService loginEmailPassErrorService) {
    profileMenuController.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(ProfileMenuController profileMenuController, RedirectService redirectService) {
    profileMenuController.redirectService = redirectService;
  }

  public static void injectRemoteConfigService(ProfileMenuController profileMenuController, RemoteConfigService remoteConfigService) {
    profileMenuController.remoteConfigService = remoteConfigService;
  }

  public static void injectToastsService(ProfileMenuController profileMenuController, ToastsService toastsService) {
    profileMenuController.toastsService = toastsService;
  }
}
