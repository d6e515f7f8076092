/*
 * Sets the remote config service on an ExchangeSuccessController by assigning straight to its
 * package-visible field, with no null check.
 */
package com.calvetia.calvetia.exchange.success;

import com.calvetia.calvetia.remoteconfig.RemoteConfigService;

public final class ExchangeSuccessController_MembersInjector {
  public static void injectRemoteConfigService(ExchangeSuccessController instance,
      RemoteConfigService remoteConfigService) {
    instance.remoteConfigService = remoteConfigService;
  }
}
