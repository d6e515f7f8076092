package com.calvetia.calvetia.di.module;

import android.app.Activity;

import com.calvetia.calvetia.permissionservice.PermissionService;
import com.calvetia.calvetia.service.activity.ActivityService;

import d.a.b_2;

import f.a.a_2;

/**
 * Builds a PermissionService that depends on both an Activity and an ActivityService, each taken
 * from its own provider.
 */
public final class PermissionsModule_ProvidePermissionServiceFactory implements a_2 {
  private final PermissionsModule module;

  private final a_2<Activity> activityProvider;

  private final a_2<ActivityService> activityServiceProvider;

  public PermissionsModule_ProvidePermissionServiceFactory(
      PermissionsModule module,
      a_2<Activity> activityProvider,
      a_2<ActivityService> activityServiceProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.activityServiceProvider = activityServiceProvider;
  }

  @Override
  public PermissionService get() {
    // The Activity provider is called before the ActivityService provider. Both are called again
    // on every get().
    return providePermissionService(module, activityProvider.get(), activityServiceProvider.get());
  }

  public static PermissionsModule_ProvidePermissionServiceFactory create(
      PermissionsModule module,
      a_2<Activity> activityProvider,
      a_2<ActivityService> activityServiceProvider) {
    return new PermissionsModule_ProvidePermissionServiceFactory(module, activityProvider, activityServiceProvider);
  }

  /**
   * Static form that callers can use with an Activity and an ActivityService they already hold.
   */
  public static PermissionService providePermissionService(PermissionsModule instance,
      Activity activity, ActivityService activityService) {
    return b_2.c(instance.createPermissionService(activity, activityService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
