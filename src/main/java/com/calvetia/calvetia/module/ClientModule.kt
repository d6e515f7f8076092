/*
 * Holds one registration errors service, created when the object first loads, and hands out the
 * client service held by App.
 */
package com.calvetia.calvetia.module

import com.calvetia.calvetia.App
import com.calvetia.calvetia.registration.RegistrationErrorsService
import com.calvetia.calvetia.registration.RegistrationErrorsServiceImpl
import com.calvetia.calvetia.remote.model.client.ClientService

object ClientModule {

  val registrationErrorsService: RegistrationErrorsService = RegistrationErrorsServiceImpl()

  /**
   * Nothing is cached here; each call asks App again.
   */
  fun clientService(): ClientService {
    return App.getClientService()
  }

}
