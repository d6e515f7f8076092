/*
 * Supplies the RemoteService that a MainActivityModule returns from getRemoteService(). It asks
 * the module again on each get() and stores nothing.
 */
package com.calvetia.calvetia.di.module;

import com.calvetia.calvetia.remote.RemoteService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideRemoteServiceFactory implements Provider {
  private final MainActivityModule module;

  public MainActivityModule_ProvideRemoteServiceFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public RemoteService get() {
    // Because nothing is kept here, two calls give the same object only if getRemoteService
    // returns the same object.
    return provideRemoteService(module);
  }

  public static MainActivityModule_ProvideRemoteServiceFactory create(MainActivityModule module) {
    return new MainActivityModule_ProvideRemoteServiceFactory(module);
  }

  /**
   * Passes the module's RemoteService to Preconditions.checkNotNull together with a null-return message.
   */
  public static RemoteService provideRemoteService(MainActivityModule instance) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null.
    return Preconditions.checkNotNull(instance.getRemoteService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
