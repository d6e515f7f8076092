package com.calvetia.calvetia.card;

import f.a.a_2;

/**
 * Stateless factory that builds a new CardScreensDataServiceImpl on each get() call, so the shared
 * INSTANCE holds no state.
 */
public final class CardScreensDataServiceImpl_Factory implements a_2 {
  private static final CardScreensDataServiceImpl_Factory INSTANCE = new CardScreensDataServiceImpl_Factory();

  @Override
  public CardScreensDataServiceImpl get() {
    return new CardScreensDataServiceImpl();
  }
}
