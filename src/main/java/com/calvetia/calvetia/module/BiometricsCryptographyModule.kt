/*
 * Builds biometrics cryptography services on demand; each createService call returns a new
 * BiometricsCryptographyServiceImpl, so callers share no instance.
 */
package com.calvetia.calvetia.module

import com.calvetia.calvetia.service.biometrics.BiometricsCryptographyService
import com.calvetia.calvetia.service.biometrics.BiometricsCryptographyServiceImpl

object BiometricsCryptographyModule {

  fun createService(): BiometricsCryptographyService {
    return BiometricsCryptographyServiceImpl()
  }
}
