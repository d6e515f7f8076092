/*
 * Supplies the Context that a MainActivityModule returns from getContext(), asking the module
 * afresh on each get().
 */
package com.calvetia.calvetia.di.module;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideContextFactory implements Provider {
  private final MainActivityModule module;

  public MainActivityModule_ProvideContextFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // The factory holds no cached Context, so each call sees the module's current getContext()
    // result.
    return provideContext(module);
  }

  public static MainActivityModule_ProvideContextFactory create(MainActivityModule module) {
    return new MainActivityModule_ProvideContextFactory(module);
  }

  /**
   * Passes the module's Context to Preconditions.checkNotNull together with a null-return message.
   */
  public static Context provideContext(MainActivityModule instance) {
    // A null Context from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
