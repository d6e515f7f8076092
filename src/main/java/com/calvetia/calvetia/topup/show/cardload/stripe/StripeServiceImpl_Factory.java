package com.calvetia.calvetia.topup.show.cardload.stripe;

import android.app.Activity;

import com.calvetia.calvetia.service.activity.ActivityService;

import f.a.a_2;

/**
 * Holds providers instead of instances, so the Activity and ActivityService are resolved again on
 * every get() call.
 */
public final class StripeServiceImpl_Factory implements a_2 {
  private final a_2<Activity> activityProvider;

  private final a_2<ActivityService> activityServiceProvider;

  public StripeServiceImpl_Factory(a_2<Activity> activityProvider,
      a_2<ActivityService> activityServiceProvider) {
    this.activityProvider = activityProvider;
    this.activityServiceProvider = activityServiceProvider;
  }

  @Override
  public StripeServiceImpl get() {
    // Both providers are queried at build time, so each new StripeServiceImpl gets whatever
    // Activity the provider returns at that moment.
    return new StripeServiceImpl(activityProvider.get(), activityServiceProvider.get());
  }

  /**
   * Returns a new factory per call, unlike the shared singletons of the argument-free factories.
   */
  public static StripeServiceImpl_Factory create(a_2<Activity> activityProvider,
      a_2<ActivityService> activityServiceProvider) {
    return new StripeServiceImpl_Factory(activityProvider, activityServiceProvider);
  }
}
