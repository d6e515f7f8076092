/*
 * Supplies ContactsService instances by giving a Context from contextProvider to the module's
 * createContactsService. The factory stores only those two references. Each get() looks up a new
 * Context and calls the module again, so the result is never reused by the factory itself.
 */
package com.calvetia.calvetia.di.module;

import android.content.Context;

import com.calvetia.calvetia.service.contacts.ContactsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsModule_ProvideContactsServiceFactory implements Provider {
  private final ContactsModule module;

  private final Provider<Context> contextProvider;

  public ContactsModule_ProvideContactsServiceFactory(ContactsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactsService get() {
    // The Context is obtained first, so an exception from its provider leaves
    // createContactsService uncalled.
    return provideContactsService(module, contextProvider.get());
  }

  public static ContactsModule_ProvideContactsServiceFactory create(
      ContactsModule module,
      Provider<Context> contextProvider) {
    return new ContactsModule_ProvideContactsServiceFactory(module, contextProvider);
  }

  public static ContactsService provideContactsService(ContactsModule instance, Context context) {
    // checkNotNull throws a NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(instance.createContactsService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
