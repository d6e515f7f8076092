/*
 * Supplies PermissionService instances. It takes an Activity and an ActivityService from two
 * providers and hands both to the module's createPermissionService. The three references are fixed
 * at construction. Each get() queries both providers again and calls the module again, with
 * nothing cached.
 */
package com.calvetia.calvetia.di.module;

import android.app.Activity;

import com.calvetia.calvetia.permissionservice.PermissionService;
import com.calvetia.calvetia.service.activity.ActivityService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionsModule_ProvidePermissionServiceFactory implements Provider {
  private final PermissionsModule module;

  private final Provider<Activity> activityProvider;

  private final Provider<ActivityService> activityServiceProvider;

  public PermissionsModule_ProvidePermissionServiceFactory(
      PermissionsModule module,
      Provider<Activity> activityProvider,
      Provider<ActivityService> activityServiceProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.activityServiceProvider = activityServiceProvider;
  }

  @Override
  public PermissionService get() {
    // Java evaluates arguments left to right, so the Activity is fetched before the
    // ActivityService. If the Activity provider throws, the ActivityService provider and the
    // module are never reached.
    return providePermissionService(module, activityProvider.get(), activityServiceProvider.get());
  }

  public static PermissionsModule_ProvidePermissionServiceFactory create(
      PermissionsModule module,
      Provider<Activity> activityProvider,
      Provider<ActivityService> activityServiceProvider) {
    return new PermissionsModule_ProvidePermissionServiceFactory(module, activityProvider, activityServiceProvider);
  }

  public static PermissionService providePermissionService(PermissionsModule instance,
      Activity activity, ActivityService activityService) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.createPermissionService(activity, activityService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
