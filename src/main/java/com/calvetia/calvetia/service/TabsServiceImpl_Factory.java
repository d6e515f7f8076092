package com.calvetia.calvetia.service;

import f.a.a_2;

/**
 * Each get() builds a fresh TabsServiceImpl; the INSTANCE field is never read here.
 */
public final class TabsServiceImpl_Factory implements a_2 {
  private static final TabsServiceImpl_Factory INSTANCE = new TabsServiceImpl_Factory();

  @Override
  public TabsServiceImpl get() {
    return new TabsServiceImpl();
  }
}
