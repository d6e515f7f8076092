/*
 * Writes five dependencies into a MainActivity: activity, biometrics, alerts, remote config and
 * top-up screen services. Each static method assigns one field and nothing else, so the activity
 * has all five set only after every method has run.
 */
package com.calvetia.calvetia.main;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.remoteconfig.RemoteConfigService;
import com.calvetia.calvetia.service.activity.ActivityService;
import com.calvetia.calvetia.service.biometrics.BiometricsService;
import com.calvetia.calvetia.topup.TopUpScreenService;

public final class MainActivity_MembersInjector {
  public static void injectActivityService(MainActivity instance, ActivityService activityService) {
    instance.activityService = activityService;
  }

  /**
   * The field must be reachable from this package; making it private would stop this assignment
   * from compiling.
   */
  public static void injectBiometricsService(MainActivity instance,
      BiometricsService biometricsService) {
    instance.biometricsService = biometricsService;
  }

  public static void injectAlertsService(MainActivity instance, AlertsService alertsService) {
    instance.alertsService = alertsService;
  }

  public static void injectRemoteConfigService(MainActivity instance,
      RemoteConfigService remoteConfigService) {
    instance.remoteConfigService = remoteConfigService;
  }

  public static void injectTopUpScreenService(MainActivity instance,
      TopUpScreenService topUpScreenService) {
    instance.topUpScreenService = topUpScreenService;
  }
}
