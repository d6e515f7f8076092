/*
 * Supplies the Activity that a MainActivityModule returns from getActivity(), calling the module
 * again on each get().
 */
package com.calvetia.calvetia.di.module;

import android.app.Activity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideActivityFactory implements Provider {
  private final MainActivityModule module;

  public MainActivityModule_ProvideActivityFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    // No value is stored in the factory, so repeated calls reflect the module's current
    // getActivity() result.
    return provideActivity(module);
  }

  public static MainActivityModule_ProvideActivityFactory create(MainActivityModule module) {
    return new MainActivityModule_ProvideActivityFactory(module);
  }

  /**
   * Passes the module's Activity to Preconditions.checkNotNull together with a null-return message.
   */
  public static Activity provideActivity(MainActivityModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
