/*
 * Dagger module that binds ContactsService to a ContactsServiceImpl. The method is unscoped, so
 * each request constructs a new instance from the graph's Context.
 */
package com.calvetia.calvetia.di.module

import android.content.Context

import com.calvetia.calvetia.service.contacts.ContactsService
import com.calvetia.calvetia.service.contacts.ContactsServiceImpl

import dagger.Module
import dagger.Provides

@Module
class ContactsModule {

    @Provides
    fun createContactsService(context: Context) : ContactsService {
        return ContactsServiceImpl(context)
    }
}
