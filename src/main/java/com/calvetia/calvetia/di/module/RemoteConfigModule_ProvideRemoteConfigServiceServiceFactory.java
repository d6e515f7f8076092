/*
 * Supplies RemoteConfigService instances from a RemoteConfigModule's createRemoteConfigService.
 * The public constructor is the only way to build this factory.
 */
package com.calvetia.calvetia.di.module;

import com.calvetia.calvetia.remoteconfig.RemoteConfigService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteConfigModule_ProvideRemoteConfigServiceServiceFactory implements Provider {
  private final RemoteConfigModule module;

  public RemoteConfigModule_ProvideRemoteConfigServiceServiceFactory(RemoteConfigModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigService get() {
    // Nothing is cached, so each call reaches the module again.
    return provideRemoteConfigService(module);
  }

  /**
   * Passes the created service to Preconditions.checkNotNull together with a null-return message.
   */
  public static RemoteConfigService provideRemoteConfigService(RemoteConfigModule instance) {
    // checkNotNull throws a NullPointerException with this message on a null result.
    return Preconditions.checkNotNull(instance.createRemoteConfigService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
