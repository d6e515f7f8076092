/*
 * Dagger module binding CurrencyService. The string service it wraps comes directly from
 * StringModule, not from an injected parameter, and each request builds a new instance.
 */
package com.calvetia.calvetia.di.module

import com.calvetia.calvetia.module.StringModule
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.currency.CurrencyServiceImpl

import dagger.Module
import dagger.Provides

@Module
class CurrencyModule {

    @Provides
    fun createCurrencyService() : CurrencyService {
        return CurrencyServiceImpl(StringModule.createStringService())
    }
}
