/*
 * Supplies the Application held by an AppModule. It calls getApplication() on each get() and
 * caches nothing.
 */
package com.calvetia.calvetia.di.module;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppFactory implements Provider {
  private final AppModule module;

  public AppModule_ProvideAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApp(module);
  }

  /**
   * Passes the module's getApplication() result to Preconditions.checkNotNull along with a null-return message.
   */
  public static Application provideApp(AppModule instance) {
    // A null from the module makes checkNotNull throw a NullPointerException with this message
    // instead of returning null.
    return Preconditions.checkNotNull(instance.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
