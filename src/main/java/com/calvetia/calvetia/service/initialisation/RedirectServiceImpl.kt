/*
 * Switches the backend base URL when given a valid redirect, then calls the remote initialise
 * endpoint and stores the returned session token, access token and device ID. A redirect can
 * arrive as a bare API URL or as a JSON payload; both pass through extractRedirectUrl and the
 * isApiUrl pattern before use. Failures from initialise become dialogs, a stored update URL, or
 * the optional duplicate-ID callback. The base URL is always changed before the initialise request
 * is built, so the request goes to the new host.
 */
package com.calvetia.calvetia.service.initialisation

import com.calvetia.calvetia.InitialiseWithDidError
import com.calvetia.calvetia.toInitialiseWithDidError
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.parseApiVersionDeprecated
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.persistent.PersistentStore
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.RedirectDataResponse
import com.calvetia.calvetia.remote.model.baseUrl
import com.calvetia.calvetia.session.SessionStore
import com.calvetia.calvetia.util.invokeOrNull
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class RedirectServiceImpl(
    private val persistentStore: PersistentStore,
    remote: RemoteService,
    private val sessionStore: SessionStore
) : RedirectService {

    /**
     * Mutable so setRemoteService can replace it. Calls made afterwards use the new client, but a
     * base URL set on the old client is not applied to it.
     */
    private var remoteService: RemoteService = remote
    private val disposables = CompositeDisposable()
    /**
     * Written only when the server reports a deprecated API version; it holds the update URL
     * parsed from that error body.
     */
    private var redirectUrl: String? = null

    /**
     * Subscribes to initialiseWithKey. On success it saves the tokens and device ID and calls
     * completionCallback. On error it sorts the failure into a dialog or callback.
     */
    private fun subscribeToInitialise(
        dialogService: DialogService,
        doubleButtonDialogCallback: RedirectServiceDialogCallback?,
        duplicateIdCallback: (() -> Unit)?,
        completionCallback: () -> Unit
    ) {
        // This catch covers only exceptions thrown synchronously while the call is set up. Errors
        // from the stream arrive in the error lambda instead.
        try {
            disposables.add(
                remoteService.initialiseWithKey()
                    .subscribe(
                        { pair ->
                            sessionStore.sessionToken = pair.second.data.sessionToken
                            sessionStore.accessToken = pair.second.data.r1
                            sessionStore.deviceId = pair.first

                            // Clearing drops every tracked subscription, this one included, once
                            // its result has been stored.
                            disposables.clear()
                            completionCallback()
                        },
                        { e ->
                            try {
                                // A null result means the error could not be read as an HTTP
                                // error, and that case falls into the null branch as
                                // server-unavailable.
                                val httpError = processHttpError(e)
                                // Any error code that maps to neither known case reaches else and
                                // is silently dropped: no dialog is shown and no callback runs.
                                when (httpError?.first?.toInitialiseWithDidError()) {
                                    null -> dialogService.showServerUnavailable(
                                        doubleButtonDialogCallback
                                    )

                                    InitialiseWithDidError.API_VERSION_DEPRECATED -> {
                                        // The non-null assertion holds because this branch is
                                        // reached only when httpError was non-null.
                                        redirectUrl =
                                            httpError!!.second.parseApiVersionDeprecated()?.data?.updateUrl

                                        dialogService.showForceUpdate(doubleButtonDialogCallback)
                                    }

                                    InitialiseWithDidError.DUPLICATE_DID -> {
                                        // With no handler, as from processWithRedirectSimple, a
                                        // duplicate device ID produces no visible reaction.
                                        duplicateIdCallback?.invoke()
                                    }
                                    else -> {
                                        // No action required
                                    }
                                }
                            } catch (e: Exception) {
                                // Host-lookup and timeout failures raised while classifying the
                                // error are shown as server unavailable. Any other exception is
                                // rethrown out of the error handler.
                                when (e) {
                                    is UnknownHostException,
                                    is SocketTimeoutException -> {
                                        dialogService.showServerUnavailable(
                                            doubleButtonDialogCallback
                                        )
                                    }
                                    else -> throw e
                                }
                            }
                        }
                    )
            )
        } catch (e: NetworkUnavailableException) {
            // The same dialog callback is reused here, so one listener handles the network, server
            // and update dialogs.
            dialogService.showNetworkUnavailable(doubleButtonDialogCallback)
        }
    }

    override fun processWithRedirect(
        dialogService: DialogService,
        newUrl: String?,
        doubleButtonDialogCallback: RedirectServiceDialogCallback?,
        successCallback: () -> Unit,
        duplicateIdCallback: (() -> Unit)?,
    ) {
        // A null, blank or non-matching newUrl skips this block, and initialisation runs against
        // the current base URL.
        extractRedirectUrl(newUrl)?.let {
            persistentStore.setUrl(it)
            persistentStore.setOverridden(true)

            // The URL is persisted and marked overridden before the live client is repointed, so
            // both agree before the request starts.
            remoteService.setBaseUrl(it)
        }

        subscribeToInitialise(
            dialogService,
            doubleButtonDialogCallback,
            duplicateIdCallback
        ) {
            successCallback()
        }
    }

    /**
     * Only affects calls made after this one; a subscription already in flight keeps the old
     * client.
     */
    override fun setRemoteService(remoteService: RemoteService) {
        this.remoteService = remoteService
    }

    /**
     * Passes null for both the dialog callback and the duplicate handler, so dialogs get no
     * listener and a duplicate ID is ignored.
     */
    override fun processWithRedirectSimple(
        dialogService: DialogService,
        newUrl: String?,
        successCallback: () -> Unit
    ) = processWithRedirect(dialogService, newUrl, null, successCallback, null)

    // Accepts either a direct API URL or a JSON payload carrying one.
    fun extractRedirectUrl(data: String?): String? {
        // Empty or whitespace-only input returns null, so no override is written.
        if (data.isNullOrBlank()) {
            return null
        }

        // The match must cover the whole string, including the trailing "/api/", before the input
        // is returned unchanged.
        if (isApiUrl(data)) {
            return data
        }

        // The JSON's base URL is accepted only if it also passes isApiUrl, so a payload that
        // parses but names another host yields null.
        return invokeOrNull {
            Gson().fromJson(data, RedirectDataResponse.Response::class.java)
                .data
                ?.baseUrl()
                ?.takeIf(::isApiUrl)
        }
    }

    /**
     * A null URL returns false. The optional environment segment and the optional region segment
     * may each appear at most once.
     */
    fun isApiUrl(url: String?): Boolean =
        url?.matches(Regex("https://api(\\.(staging|dev|prod))?(\\.us)?.backend.example/api/"))
            ?: false
}
