/*
 * Builds a new user acquisition service on each call from the current remote service and the
 * analytics service, which must be initialized first.
 */
package com.calvetia.calvetia.module

import com.calvetia.calvetia.useracquisition.UserAcquisitionService
import com.calvetia.calvetia.useracquisition.UserAcquisitionServiceImpl

class UserAcquisitionModule {
  companion object {
    fun createUserAcquisitionService(): UserAcquisitionService {
      return UserAcquisitionServiceImpl(
        RemoteModule.remoteService,
        AnalyticsModule.service
      )
    }
  }
}
