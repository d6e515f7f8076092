/*
 * Gives a ResetPasswordEnterController its context and activity service, each through a static
 * method that assigns one field and does nothing else.
 */
package com.calvetia.calvetia.password.forgot.resetpassword.enter;

import android.content.Context;

import com.calvetia.calvetia.service.activity.ActivityService;

public final class ResetPasswordEnterController_MembersInjector {
  public static void injectContext(ResetPasswordEnterController instance, Context context) {
    instance.context = context;
  }

  public static void injectActivityService(ResetPasswordEnterController instance,
      ActivityService activityService) {
    instance.activityService = activityService;
  }
}
