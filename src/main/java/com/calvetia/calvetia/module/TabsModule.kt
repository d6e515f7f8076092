/*
 * Holds one tabs service, created when the object loads and shared app-wide.
 */
package com.calvetia.calvetia.module

import com.calvetia.calvetia.service.TabsService
import com.calvetia.calvetia.service.TabsServiceImpl

object TabsModule {

  val tabsService: TabsService = TabsServiceImpl()

}
