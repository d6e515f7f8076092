/*
 * Factory for validation services; each createValidationService call returns a new
 * ValidationServiceImpl, with nothing cached.
 */
package com.calvetia.calvetia.module

import com.calvetia.calvetia.validation.ValidationService
import com.calvetia.calvetia.validation.ValidationServiceImpl

class ValidationModule {
  companion object {
    fun createValidationService(): ValidationService {
      return ValidationServiceImpl()
    }
  }
}
