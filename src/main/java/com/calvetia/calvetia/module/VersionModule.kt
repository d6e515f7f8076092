/*
 * Holds one version service, created on the first read of versionService and reused afterwards.
 */
package com.calvetia.calvetia.module

import com.calvetia.calvetia.service.version.VersionService
import com.calvetia.calvetia.service.version.VersionServiceImpl

object VersionModule {

  /**
   * Kotlin's default lazy is synchronized, so concurrent first reads build only one instance.
   */
  private val serviceLazy = lazy {
    VersionServiceImpl()
  }

  val versionService: VersionService
    get() = serviceLazy.value

}
