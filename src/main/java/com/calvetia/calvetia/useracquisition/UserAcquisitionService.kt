/*
 * Declares three user-acquisition actions (registration completion, card activation and gold
 * purchase), each of which may throw NetworkUnavailableException.
 */
package com.calvetia.calvetia.useracquisition

import com.calvetia.calvetia.remote.NetworkUnavailableException

interface UserAcquisitionService {
    @Throws(NetworkUnavailableException::class)
    fun completeRegistration()

    @Throws(NetworkUnavailableException::class)
    fun activateCard()

    @Throws(NetworkUnavailableException::class)
    fun buyGold()
}
