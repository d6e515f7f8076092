/*
 * Factory for locale services; each createLocaleService call returns a new LocaleServiceImpl, with
 * nothing cached.
 */
package com.calvetia.calvetia.module

import com.calvetia.calvetia.locale.LocaleService
import com.calvetia.calvetia.locale.LocaleServiceImpl

class LocaleModule {

  companion object {

    fun createLocaleService(): LocaleService {
      return LocaleServiceImpl()
    }

  }

}
