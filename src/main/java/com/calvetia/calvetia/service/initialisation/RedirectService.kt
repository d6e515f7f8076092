/*
 * Defines how a caller points the remote client at a redirect URL and then runs initialisation,
 * with results reported through callbacks. setRemoteService swaps the client that later calls use.
 */
package com.calvetia.calvetia.service.initialisation

import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.remote.RemoteService

interface RedirectService {
    fun processWithRedirect(
        dialogService: DialogService,
        newUrl: String?,
        doubleButtonDialogCallback: RedirectServiceDialogCallback?,
        successCallback: () -> Unit,
        duplicateIdCallback: (() -> Unit)? = null,
    )

    fun setRemoteService(remoteService: RemoteService)

    fun processWithRedirectSimple(
        dialogService: DialogService,
        newUrl: String?,
        successCallback: () -> Unit
    )
}
