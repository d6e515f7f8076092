/*
 * Creates navigation services bound to a Conductor router. Two builders do the work, and every
 * other function is an alias. createParentChildNavigation forwards to the parent-child builder,
 * and all the other aliases forward to createRootNavigationService. Each call yields a new
 * instance, so two calls with the same router give separate objects.
 */
package com.calvetia.calvetia.module

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.navigation.ParentChildNavigationServiceImpl
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.navigation.RootNavigationServiceImpl

class NavigationModule {

  companion object {

    /**
     * Returns the concrete type rather than an interface, so callers get
     * ParentChildNavigationServiceImpl itself.
     */
    fun createParentChildNavigationService(
      router: Router
    ): ParentChildNavigationServiceImpl {
      return ParentChildNavigationServiceImpl(router)
    }

    fun createRootNavigationService(
      router: Router
    ): RootNavigationService {
      return RootNavigationServiceImpl(router)
    }

    /**
     * The aliases from here on add no behaviour; changing createRootNavigationService changes all
     * of them at once.
     */
    fun rootNavigationService(router: Router) = createRootNavigationService(router)

    fun getRootNavigationService(router: Router) = createRootNavigationService(router)

    fun provideRootNavigationService(router: Router) = createRootNavigationService(router)

    fun createNavigationService(router: Router) = createRootNavigationService(router)

    fun provideNavigationService(router: Router) = createRootNavigationService(router)

    fun navigationService(router: Router) = createRootNavigationService(router)

    fun provideNavigation(router: Router) = createRootNavigationService(router)

    fun getNavigationService(router: Router) = createRootNavigationService(router)

    fun createNavigation(router: Router) = createRootNavigationService(router)

    fun getNavigation(router: Router) = createRootNavigationService(router)

    fun navigation(router: Router) = createRootNavigationService(router)

    fun createParentChildNavigation(router: Router) = createParentChildNavigationService(router)
  }

}
