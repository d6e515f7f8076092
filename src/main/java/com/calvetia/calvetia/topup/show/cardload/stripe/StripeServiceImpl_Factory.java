/*
 * Builds StripeServiceImpl objects on demand from two providers, one for the Android Activity and
 * one for the ActivityService. Each get() asks both providers afresh, so whether instances are
 * shared depends on those providers.
 */
package com.calvetia.calvetia.topup.show.cardload.stripe;

import android.app.Activity;

import com.calvetia.calvetia.service.activity.ActivityService;

import javax.inject.Provider;

public final class StripeServiceImpl_Factory implements Provider {
  private final Provider<Activity> activityProvider;

  private final Provider<ActivityService> activityServiceProvider;

  public StripeServiceImpl_Factory(Provider<Activity> activityProvider,
      Provider<ActivityService> activityServiceProvider) {
    this.activityProvider = activityProvider;
    this.activityServiceProvider = activityServiceProvider;
  }

  @Override
  public StripeServiceImpl get() {
    // The Activity is resolved before the ActivityService, because Java evaluates arguments from
    // left to right.
    return new StripeServiceImpl(activityProvider.get(), activityServiceProvider.get());
  }

  public static StripeServiceImpl_Factory create(Provider<Activity> activityProvider,
      Provider<ActivityService> activityServiceProvider) {
    return new StripeServiceImpl_Factory(activityProvider, activityServiceProvider);
  }
}
