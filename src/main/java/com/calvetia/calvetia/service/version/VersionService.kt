/*
 * Contract for obtaining the app version as one string.
 */
package com.calvetia.calvetia.service.version

interface VersionService {

    fun getVersion(): String

}
