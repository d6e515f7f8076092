/*
 * Provider that builds a fresh CardScreensDataServiceImpl on every get call, so callers never
 * share an instance through it.
 */
package com.calvetia.calvetia.card;

import javax.inject.Provider;

public final class CardScreensDataServiceImpl_Factory implements Provider {
  private static final CardScreensDataServiceImpl_Factory INSTANCE = new CardScreensDataServiceImpl_Factory();

  @Override
  public CardScreensDataServiceImpl get() {
    return new CardScreensDataServiceImpl();
  }
}
