/*
 * Dagger module binding PaymentInstrumentService. The PersistentStore is passed in when the module
 * is constructed, and every request wraps that same store in a new implementation.
 */
package com.calvetia.calvetia.di.module

import com.calvetia.calvetia.persistent.PersistentStore
import com.calvetia.calvetia.service.PaymentInstrumentService
import com.calvetia.calvetia.service.PaymentInstrumentServiceImpl

import dagger.Module
import dagger.Provides

@Module
class PaymentInstrumentModule(private val persistentStore: PersistentStore) {

    @Provides
    fun createPaymentInstrumentService() : PaymentInstrumentService {
        return PaymentInstrumentServiceImpl(persistentStore)
    }
}
