/*
 * Sets the biometrics and activity service fields of a VerifyPasscodeController, mirroring the
 * create passcode injector. Each method only assigns, so a null argument leaves that field null.
 */
package com.calvetia.calvetia.passcode.verify;

import com.calvetia.calvetia.service.activity.ActivityService;
import com.calvetia.calvetia.service.biometrics.BiometricsService;

public final class VerifyPasscodeController_MembersInjector {
  public static void injectBiometricsService(VerifyPasscodeController instance,
      BiometricsService biometricsService) {
    instance.biometricsService = biometricsService;
  }

  public static void injectActivityService(VerifyPasscodeController instance,
      ActivityService activityService) {
    instance.activityService = activityService;
  }
}
