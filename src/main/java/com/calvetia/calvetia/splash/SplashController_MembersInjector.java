/*
 * Assigns the activity, redirect and remote-config services into a SplashController's fields, with
 * one static method per dependency. Each method writes a single field and touches nothing else, so
 * they can be called in any order.
 */
package com.calvetia.calvetia.splash;

import com.calvetia.calvetia.remoteconfig.RemoteConfigService;
import com.calvetia.calvetia.service.activity.ActivityService;
import com.calvetia.calvetia.service.initialisation.RedirectService;

public final class SplashController_MembersInjector {
  public static void injectActivityService(SplashController instance, ActivityService activityService) {
    instance.activityService = activityService;
  }

  public static void injectRedirectService(SplashController instance,
      RedirectService redirectService) {
    instance.redirectService = redirectService;
  }

  public static void injectRemoteConfigService(SplashController instance,
      RemoteConfigService remoteConfigService) {
    instance.remoteConfigService = remoteConfigService;
  }
}
