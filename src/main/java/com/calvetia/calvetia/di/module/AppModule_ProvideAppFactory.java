package com.calvetia.calvetia.di.module;

import android.app.Application;

import d.a.b_2;

import f.a.a_2;

/**
 * Exposes the Application held by AppModule.
 */
public final class AppModule_ProvideAppFactory implements a_2 {
  private AppModule module;

  @Override
  public Application get() {
    return provideApp(module);
  }

  /**
   * Passes the module's getApplication() result to b_2.c along with a null-return message.
   */
  public static Application provideApp(AppModule instance) {
    return b_2.c(instance.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
