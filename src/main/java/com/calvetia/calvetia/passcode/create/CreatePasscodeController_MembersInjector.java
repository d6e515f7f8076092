/*
 * Gives a CreatePasscodeController its biometrics and activity services, each by one direct field
 * assignment. The two calls are independent, and repeating one simply replaces the stored
 * reference.
 */
package com.calvetia.calvetia.passcode.create;

import com.calvetia.calvetia.service.activity.ActivityService;
import com.calvetia.calvetia.service.biometrics.BiometricsService;

public final class CreatePasscodeController_MembersInjector {
  public static void injectBiometricsService(CreatePasscodeController instance,
      BiometricsService biometricsService) {
    instance.biometricsService = biometricsService;
  }

  public static void injectActivityService(CreatePasscodeController instance,
      ActivityService activityService) {
    instance.activityService = activityService;
  }
}
