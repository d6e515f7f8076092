/*
 * A Provider that builds a fresh ActivityServiceImpl on each get().
 */
package com.calvetia.calvetia.service.activity;

import javax.inject.Provider;

public final class ActivityServiceImpl_Factory implements Provider<ActivityServiceImpl> {
  private static final ActivityServiceImpl_Factory INSTANCE = new ActivityServiceImpl_Factory();

  @Override
  public ActivityServiceImpl get() {
    return new ActivityServiceImpl();
  }

  public static ActivityServiceImpl_Factory create() {
    // Returns the same object every time, since the factory holds no state.
    return INSTANCE;
  }
}
