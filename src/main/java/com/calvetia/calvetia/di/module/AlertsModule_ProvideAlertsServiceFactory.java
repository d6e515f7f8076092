package com.calvetia.calvetia.di.module;

import android.content.Context;

import com.calvetia.calvetia.alerts.AlertsService;

import d.a.b_2;

import f.a.a_2;

/**
 * Builds an AlertsService from the module, using a Context taken from contextProvider.
 */
public final class AlertsModule_ProvideAlertsServiceFactory implements a_2 {
  private final AlertsModule module;

  private final a_2<Context> contextProvider;

  public AlertsModule_ProvideAlertsServiceFactory(AlertsModule module,
      a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlertsService get() {
    // Asks contextProvider for a Context again on every get() call.
    return provideAlertsService(module, contextProvider.get());
  }

  public static AlertsModule_ProvideAlertsServiceFactory create(
      AlertsModule module,
      a_2<Context> contextProvider) {
    return new AlertsModule_ProvideAlertsServiceFactory(module, contextProvider);
  }

  /**
   * Static form that callers can use with a Context they already hold, without going through the
   * provider.
   */
  public static AlertsService provideAlertsService(AlertsModule instance, Context context) {
    return b_2.c(instance.createAlertsService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
