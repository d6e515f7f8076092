/*
 * Supplies ToastsService instances by passing a Context from contextProvider to the module's
 * createToastsService. The two references are fixed at construction. Each get() fetches a Context
 * and calls the module again, so the factory never hands back a stored instance.
 */
package com.calvetia.calvetia.di.module;

import android.content.Context;

import com.calvetia.calvetia.service.toasts.ToastsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ToastsModule_ProvideToastsServiceFactory implements Provider {
  private final ToastsModule module;

  private final Provider<Context> contextProvider;

  public ToastsModule_ProvideToastsServiceFactory(ToastsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ToastsService get() {
    // The Context lookup runs first, so if it throws, createToastsService is never invoked.
    return provideToastsService(module, contextProvider.get());
  }

  public static ToastsModule_ProvideToastsServiceFactory create(
      ToastsModule module,
      Provider<Context> contextProvider) {
    return new ToastsModule_ProvideToastsServiceFactory(module, contextProvider);
  }

  public static ToastsService provideToastsService(ToastsModule instance, Context context) {
    // A null from the module is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createToastsService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
