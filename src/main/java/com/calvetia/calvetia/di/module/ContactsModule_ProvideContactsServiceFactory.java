package com.calvetia.calvetia.di.module;

import android.content.Context;

import com.calvetia.calvetia.service.contacts.ContactsService;

import d.a.b_2;

import f.a.a_2;

/**
 * Builds a ContactsService from the module, using a Context taken from contextProvider.
 */
public final class ContactsModule_ProvideContactsServiceFactory implements a_2 {
  private final ContactsModule module;

  private final a_2<Context> contextProvider;

  public ContactsModule_ProvideContactsServiceFactory(ContactsModule module,
      a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactsService get() {
    // Asks contextProvider for a Context again on every get() call. The value is not cached.
    return provideContactsService(module, contextProvider.get());
  }

  public static ContactsModule_ProvideContactsServiceFactory create(
      ContactsModule module,
      a_2<Context> contextProvider) {
    return new ContactsModule_ProvideContactsServiceFactory(module, contextProvider);
  }

  /**
   * Static form that callers can use with a Context they already hold.
   */
  public static ContactsService provideContactsService(ContactsModule instance, Context context) {
    return b_2.c(instance.createContactsService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
