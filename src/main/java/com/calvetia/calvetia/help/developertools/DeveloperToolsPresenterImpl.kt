/*
 * Persists a chosen endpoint override and then disables navigation through the parent-child
 * service; start does nothing.
 */
package com.calvetia.calvetia.help.developertools

import com.calvetia.calvetia.module.PersistentModule
import com.calvetia.calvetia.navigation.ParentChildNavigationServiceImpl

class DeveloperToolsPresenterImpl(
    private var view: DeveloperToolsView?,
    private val navigationService: ParentChildNavigationServiceImpl
) : DeveloperToolsPresenter {
    override fun start() {
    }

    private fun disableNavigation() {
        navigationService.setNavigationEnabled(false)
    }

    /**
     * The store is cleared first so the URL and flag written next survive; in the reverse order
     * the clear would erase them.
     */
    override fun saveEndpoint(url: String) {
        PersistentModule.getPersistentStore().clear()
        PersistentModule.getPersistentStore().setUrl(url)
        PersistentModule.getPersistentStore().setOverridden(true)

        disableNavigation()
    }
}
