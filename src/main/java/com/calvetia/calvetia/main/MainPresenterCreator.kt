/*
 * Builds the main presenter from a navigation service for the given router, the passed top-up
 * screen service and the shared persistent store.
 */
package com.calvetia.calvetia.main

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.PersistentModule
import com.calvetia.calvetia.topup.TopUpScreenService

object MainPresenterCreator {

  fun createPresenter(
      view: MainView,
      router: Router,
      topUpScreenService: TopUpScreenService
  ): MainPresenter {
    val navigation = NavigationModule.createNavigationService(router)
    return MainPresenterImpl(view, navigation, topUpScreenService, PersistentModule.getPersistentStore())
  }
}
