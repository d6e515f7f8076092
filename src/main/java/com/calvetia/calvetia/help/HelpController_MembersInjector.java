/*
 * Fills six service fields of a HelpController, each through its own static method that just
 * assigns the given reference. No method reads any field or checks its argument, so a null is
 * stored as null and a later call overwrites an earlier one for the same field.
 */
package com.calvetia.calvetia.help;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.remoteconfig.RemoteConfigService;
import com.calvetia.calvetia.service.activity.ActivityService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

public final class HelpController_MembersInjector {
  /**
   * Writing instance.activityService from this class needs the field to be non-private and the
   * controller to stay in this package.
   */
  public static void injectActivityService(HelpController instance, ActivityService activityService) {
    instance.activityService = activityService;
  }

  public static void injectAlertsService(HelpController instance, AlertsService alertsService) {
    instance.alertsService = alertsService;
  }

  public static void injectToastsService(HelpController instance, ToastsService toastsService) {
    instance.toastsService = toastsService;
  }

  public static void injectLoginEmailPassErrorService(HelpController instance,
      LoginEmailPassErrorService loginEmailPassErrorService) {
    instance.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRemoteConfigService(HelpController instance,
      RemoteConfigService remoteConfigService) {
    instance.remoteConfigService = remoteConfigService;
  }

  public static void injectRedirectService(HelpController instance,
      RedirectService redirectService) {
    instance.redirectService = redirectService;
  }
}
