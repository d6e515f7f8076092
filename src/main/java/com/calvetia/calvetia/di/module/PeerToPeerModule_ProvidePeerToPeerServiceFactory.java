/*
 * Supplies PeerToPeerService instances from a PeerToPeerModule's createPeerToPeerService. The
 * factory needs nothing but the module.
 */
package com.calvetia.calvetia.di.module;

import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PeerToPeerModule_ProvidePeerToPeerServiceFactory implements Provider {
  private final PeerToPeerModule module;

  public PeerToPeerModule_ProvidePeerToPeerServiceFactory(PeerToPeerModule module) {
    this.module = module;
  }

  @Override
  public PeerToPeerService get() {
    // Each call goes back to the module, because the factory stores no instance of its own.
    return providePeerToPeerService(module);
  }

  public static PeerToPeerModule_ProvidePeerToPeerServiceFactory create(PeerToPeerModule module) {
    return new PeerToPeerModule_ProvidePeerToPeerServiceFactory(module);
  }

  /**
   * Passes the created service to Preconditions.checkNotNull together with a null-return message.
   */
  public static PeerToPeerService providePeerToPeerService(PeerToPeerModule instance) {
    // checkNotNull throws a NullPointerException with this message if createPeerToPeerService
    // returns null.
    return Preconditions.checkNotNull(instance.createPeerToPeerService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
