/*
 * Supplies a brand-new TabsServiceImpl on every get() call through the javax.inject Provider
 * interface, and caches nothing.
 */
package com.calvetia.calvetia.service;

import javax.inject.Provider;

public final class TabsServiceImpl_Factory implements Provider<TabsServiceImpl> {
  private static final TabsServiceImpl_Factory INSTANCE = new TabsServiceImpl_Factory();

  @Override
  public TabsServiceImpl get() {
    return new TabsServiceImpl();
  }
}
