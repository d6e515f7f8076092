/*
 * Assigns the two services a RegistrationCreatePasscodeController needs, an ActivityService and a
 * BiometricsService, directly to its fields. The two methods are independent plain assignments
 * with no checks, so their order does not matter and a null passes through unchanged.
 */
package com.calvetia.calvetia.registration.passcode.create;

import com.calvetia.calvetia.service.activity.ActivityService;
import com.calvetia.calvetia.service.biometrics.BiometricsService;

public final class RegistrationCreatePasscodeController_MembersInjector {
  public static void injectActivityService(RegistrationCreatePasscodeController registrationCreatePasscodeController, ActivityService activityService) {
    registrationCreatePasscodeController.activityService = activityService;
  }

  public static void injectBiometricsService(RegistrationCreatePasscodeController registrationCreatePasscodeController, BiometricsService biometricsService) {
    registrationCreatePasscodeController.biometricsService = biometricsService;
  }
}
