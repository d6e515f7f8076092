/*
 * Factory for string services; every createStringService call returns a new StringServiceImpl, so
 * separate calls share no instance.
 */
package com.calvetia.calvetia.module

import com.calvetia.calvetia.service.string.StringService
import com.calvetia.calvetia.service.string.StringServiceImpl

class StringModule {

  companion object {

    fun createStringService(): StringService {
      return StringServiceImpl()
    }

  }

}
