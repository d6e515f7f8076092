/*
 * Sets the activity service of a ForgotPasswordResetCodeEnterController through a single field
 * assignment that overwrites any previous value.
 */
package com.calvetia.calvetia.password.forgot.resetcode;

import com.calvetia.calvetia.service.activity.ActivityService;

public final class ForgotPasswordResetCodeEnterController_MembersInjector {
  public static void injectActivityService(ForgotPasswordResetCodeEnterController instance,
      ActivityService activityService) {
    instance.activityService = activityService;
  }
}
