/*
 * Sets the activity service on a ForgotPasswordEnterEmailController by assigning straight to its
 * field, with no checks.
 */
package com.calvetia.calvetia.password.forgot.email;

import com.calvetia.calvetia.service.activity.ActivityService;

public final class ForgotPasswordEnterEmailController_MembersInjector {
  public static void injectActivityService(ForgotPasswordEnterEmailController instance,
      ActivityService activityService) {
    instance.activityService = activityService;
  }
}
