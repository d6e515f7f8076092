/*
 * Assigns an activity service and a biometrics service to fields of a ShowPinPasscodeController.
 * Each method touches only its own field, so they can be called separately, in any order, or
 * repeated.
 */
package com.calvetia.calvetia.card.activate.pinpasscode;

import com.calvetia.calvetia.service.activity.ActivityService;
import com.calvetia.calvetia.service.biometrics.BiometricsService;

public final class ShowPinPasscodeController_MembersInjector {
  public static void injectActivityService(ShowPinPasscodeController showPinPasscodeController,
      ActivityService activityService) {
    showPinPasscodeController.activityService = activityService;
  }

  public static void injectBiometricsService(ShowPinPasscodeController showPinPasscodeController,
      BiometricsService biometricsService) {
    showPinPasscodeController.biometricsService = biometricsService;
  }
}
