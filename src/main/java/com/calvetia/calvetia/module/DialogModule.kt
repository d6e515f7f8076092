/*
 * Builds a dialog service for a router, wiring in a new string service, both shared loading
 * screens and the shared network service.
 */
package com.calvetia.calvetia.module

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.dialog.DialogServiceImpl

class DialogModule {

  companion object {

    /**
     * Each call makes a new instance; reading RemoteModule here runs its companion init on first
     * use.
     */
    fun createDialogService(
      router: Router,
    ): DialogService {
      return DialogServiceImpl(
        router,
        StringModule.createStringService(),
        LoadingScreenModule.dashboardLoadingScreenService,
        LoadingScreenModule.topLevelLoadingScreenService,
        RemoteModule.networkService
      )
    }

  }

}
