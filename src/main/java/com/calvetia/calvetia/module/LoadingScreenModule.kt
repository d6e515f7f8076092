/*
 * Holds two loading screen services, one for the dashboard and one for top-level screens. Both are
 * created when the object loads and are shared by every caller.
 */
package com.calvetia.calvetia.module

import com.calvetia.calvetia.service.loadingscreen.DashboardLoadingScreenServiceImpl
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.service.loadingscreen.TopLevelLoadingScreenServiceImpl

object LoadingScreenModule {

  val dashboardLoadingScreenService: LoadingScreenService = DashboardLoadingScreenServiceImpl()

  val topLevelLoadingScreenService: LoadingScreenService = TopLevelLoadingScreenServiceImpl()

}
