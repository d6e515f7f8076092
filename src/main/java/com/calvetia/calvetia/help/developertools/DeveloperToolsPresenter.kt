/*
 * Screen logic for developer tools: started on attach, and it saves a chosen endpoint.
 */
package com.calvetia.calvetia.help.developertools

interface DeveloperToolsPresenter {
    fun start()
    fun saveEndpoint(url: String)
}
