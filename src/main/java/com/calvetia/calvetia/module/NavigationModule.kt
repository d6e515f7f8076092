package com.calvetia.calvetia.module

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.navigation.ParentChildNavigationServiceImpl
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.navigation.RootNavigationServiceImpl

class NavigationModule {

  companion object {

    /**
     * Returns the concrete type, not an interface, unlike the root variant.
     */
    fun createParentChildNavigationService(
      router: Router
    ): ParentChildNavigationServiceImpl {
      return ParentChildNavigationServiceImpl(router)
    }

    /**
     * A new wrapper per call around the given router.
     */
    fun createRootNavigationService(
      router: Router
    ): RootNavigationService {
      return RootNavigationServiceImpl(router)
    }

  }

}
