/*
 * Writes an ActivityService, a BiometricsService and a RemoteConfigService into a
 * RegistrationVerifyPasscodeController through three static setters. Each setter is one field
 * assignment with no validation, so they may run in any order and null values are stored as given.
 */
package com.calvetia.calvetia.registration.passcode.verify;

import com.calvetia.calvetia.remoteconfig.RemoteConfigService;
import com.calvetia.calvetia.service.activity.ActivityService;
import com.calvetia.calvetia.service.biometrics.BiometricsService;

public final class RegistrationVerifyPasscodeController_MembersInjector {
  public static void injectActivityService(RegistrationVerifyPasscodeController registrationVerifyPasscodeController, ActivityService activityService) {
    registrationVerifyPasscodeController.activityService = activityService;
  }

  public static void injectBiometricsService(RegistrationVerifyPasscodeController registrationVerifyPasscodeController, BiometricsService biometricsService) {
    registrationVerifyPasscodeController.biometricsService = biometricsService;
  }

  /**
   * Of the two passcode setters, only this one adds remote config access on top of activity and
   * biometrics.
   */
  public static void injectRemoteConfigService(RegistrationVerifyPasscodeController registrationVerifyPasscodeController, RemoteConfigService remoteConfigService) {
    registrationVerifyPasscodeController.remoteConfigService = remoteConfigService;
  }
}
