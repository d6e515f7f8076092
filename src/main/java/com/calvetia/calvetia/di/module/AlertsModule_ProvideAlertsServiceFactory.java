/*
 * Supplies AlertsService instances by passing a Context from contextProvider to the module's
 * createAlertsService. Nothing is cached, so each get() asks for a fresh Context and makes a fresh
 * module call. The constructor and create() build the same factory.
 */
package com.calvetia.calvetia.di.module;

import android.content.Context;

import com.calvetia.calvetia.alerts.AlertsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlertsModule_ProvideAlertsServiceFactory implements Provider {
  private final AlertsModule module;

  private final Provider<Context> contextProvider;

  public AlertsModule_ProvideAlertsServiceFactory(AlertsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlertsService get() {
    // The Context is fetched before the module runs, so a failing provider stops
    // createAlertsService from being called.
    return provideAlertsService(module, contextProvider.get());
  }

  public static AlertsModule_ProvideAlertsServiceFactory create(
      AlertsModule module,
      Provider<Context> contextProvider) {
    return new AlertsModule_ProvideAlertsServiceFactory(module, contextProvider);
  }

  public static AlertsService provideAlertsService(AlertsModule instance, Context context) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createAlertsService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
