package com.calvetia.calvetia.di.module;

import com.calvetia.calvetia.remoteconfig.RemoteConfigService;

import d.a.b_2;

import f.a.a_2;

/**
 * Exposes the RemoteConfigService created by RemoteConfigModule.
 */
public final class RemoteConfigModule_ProvideRemoteConfigServiceServiceFactory implements a_2 {
  private RemoteConfigModule module;

  @Override
  public RemoteConfigService get() {
    return provideRemoteConfigService(module);
  }

  /**
   * Passes the created service to b_2.c together with a null-return message.
   */
  public static RemoteConfigService provideRemoteConfigService(RemoteConfigModule instance) {
    return b_2.c(instance.createRemoteConfigService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
