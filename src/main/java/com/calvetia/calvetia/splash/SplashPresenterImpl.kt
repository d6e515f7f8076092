/*
 * Drives app start-up. start resets the client, session and persistent state, then asks the remote
 * config whether an update is forced. If no update is forced, or the check fails, initialise
 * either resumes with the stored refresh token, which leads to the passcode screen, or registers
 * the device, which leads to the welcome screen. Mapped HTTP errors either show a dialog or rerun
 * start. Dialog-button events come back through the onDialog methods, and updateUrl carries the
 * link to the update button.
 */
package com.calvetia.calvetia.splash

import com.calvetia.calvetia.InitialiseWithDidError
import com.calvetia.calvetia.InitialiseWithDidkError
import com.calvetia.calvetia.toInitialiseWithDidError
import com.calvetia.calvetia.toInitialiseWithDidkError
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.logError
import com.calvetia.calvetia.extension.parseApiVersionDeprecated
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.persistent.PersistentStore
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.initialise.InitialiseResponse
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.session.SessionStore
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class SplashPresenterImpl(
    view: SplashView?,
    private val activityService: ActivityService,
    private val navigation: RootNavigationService,
    private val remote: RemoteService,
    private val sessionStore: SessionStore,
    private val persistentStore: PersistentStore,
    private val dialogService: DialogService,
    private val remoteConfigService: RemoteConfigService,
    private val logout: Boolean
) :
    SplashPresenter {

    /**
     * destroy sets this to null. After that, view?. calls do nothing and dialogService receives
     * null.
     */
    private var view: SplashView? = view
    /**
     * Holds the config-check and initialise subscriptions so that destroy can clear them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set whenever the force-update dialog is about to be shown, either from the config result or
     * from a deprecated-API error body. onDialogUpdate reads it, and it may still be null at that
     * point.
     */
    private var updateUrl: String? = null

    override fun start() {

        // Reset the client model, keeping only the referral code
        val currentModel = ClientModule.clientService().retrieveModel()
        val referralCode = currentModel.referralCode
        ClientModule.clientService().clear()
        val clientModel = ClientModule.clientService().retrieveModel().copy(referralCode = referralCode)
        ClientModule.clientService().updateModel(clientModel)

        sessionStore.clear()
        // Logging out wipes the persistent store; otherwise only the pid is set to -1.
        if (logout) {
            persistentStore.clear()
        } else {
            persistentStore.setPid(-1)
        }
        // start always ends in either the force-update dialog or initialise: if the check fails,
        // the error is logged and handled as if no update were required.
        val forceUpdateStatus = remoteConfigService.getConfigStatus()
        disposables.add(
            forceUpdateStatus.subscribe(
                { handleForceUpdateResult(it) },
                { handleForceUpdateError(it) }
            )
        )
    }

    private fun initialise() {
        // The stored refresh token serves as the device id. When there is none, the device
        // registers through initialiseWithKey and then goes to the welcome screen instead of the
        // auth flow.
        val deviceId = persistentStore.getRefreshToken()
        // Both a null token and an empty token take the registration branch.
        if (deviceId.isNullOrEmpty()) {
            activityService.deactivate()
            // These catches only see exceptions thrown while the request is built or subscribed.
            // Failures delivered through the stream go to handleDidError or handleInitialiseError.
            try {
                disposables.add(
                    remote.initialiseWithKey().subscribe(
                        { handleDidSuccess(it) },
                        { handleDidError(it) }
                    )
                )
            } catch (exception: NetworkUnavailableException) {
                dialogService.showNetworkUnavailable(view)
            }
        } else {
            sessionStore.deviceId = deviceId
            try {
                disposables.add(
                    remote.initialise(deviceId)
                        .subscribe({ handleInitialiseSuccess(it) }, { handleInitialiseError(it) })
                )
            } catch (exception: NetworkUnavailableException) {
                dialogService.showNetworkUnavailable(view)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    private fun handleInitialiseSuccess(response: InitialiseResponse) {
        sessionStore.sessionToken = response.data.sessionToken
        sessionStore.accessToken = response.data.r1
        navigation.showEnterPasscode(showError = false, showLogout = true)
    }

    private fun handleInitialiseError(throwable: Throwable) {
        try {
            // The first part of the pair is mapped to an error code, and the second part is the
            // body that is parsed for the update link. If either step gives null, the
            // server-unavailable dialog is shown.
            val httpError = throwable.processHttpError()
            val error = httpError?.first?.toInitialiseWithDidkError()
            when (error) {
                InitialiseWithDidkError.INVALID_DIDK -> {
                    persistentStore.clear()
                    // Reruns the whole start sequence, including the client reset and the config
                    // check, instead of only retrying initialise.
                    start()
                }
                InitialiseWithDidkError.API_VERSION_DEPRECATED -> {
                    // The !! holds because a non-null error can only come from a non-null
                    // httpError.
                    val model = httpError!!.second.parseApiVersionDeprecated()
                    updateUrl = model?.data?.updateUrl
                    dialogService.showForceUpdate(view)
                }
                null -> dialogService.showServerUnavailable(view)
            }
        } catch (exception: Exception) {
            // Network failures raised during this processing show the server-unavailable dialog;
            // any other exception is rethrown out of this error callback.
            when (exception) {
                is UnknownHostException,
                is SocketTimeoutException -> dialogService.showServerUnavailable(view)
                else -> throw exception
            }
        }
    }

    private fun handleDidSuccess(pair: Pair<String, InitialiseResponse>) {
        val deviceId = pair.first
        sessionStore.sessionToken = pair.second.data.sessionToken
        sessionStore.accessToken = pair.second.data.r1
        // The new device id is kept only in the session store; nothing here writes it to
        // persistentStore.
        sessionStore.deviceId = deviceId
        navigation.showWelcome()
    }

    private fun handleDidError(throwable: Throwable) {
        try {
            val httpError = throwable.processHttpError()
            val error = httpError?.first?.toInitialiseWithDidError()
            when (error) {
                InitialiseWithDidError.DUPLICATE_DID -> {
                    "Duplicate did".logError(tag, throwable, false)
                    start()
                }
                InitialiseWithDidError.API_VERSION_DEPRECATED -> {
                    val model = httpError!!.second.parseApiVersionDeprecated()
                    updateUrl = model?.data?.updateUrl
                    dialogService.showForceUpdate(view)
                }
                null -> dialogService.showServerUnavailable(view)
            }
        } catch (exception: Exception) {
            when (exception) {
                is UnknownHostException, is SocketTimeoutException -> dialogService.showServerUnavailable(
                    view
                )
                else -> throw exception
            }
        }
    }

    private fun handleForceUpdateResult(pair: Pair<Boolean, String?>) {
        // For example, (true, url) stores url and shows the dialog, while (false, anything)
        // ignores the second value and goes on to initialise.
        if (pair.first) {
            updateUrl = pair.second
            dialogService.showForceUpdate(view)
        } else {
            initialise()
        }
    }

    private fun handleForceUpdateError(throwable: Throwable) {
        "Force update check failed".logError(tag, throwable, false)
        initialise()
    }

    companion object {

        val tag: String = SplashPresenterImpl::class.java.simpleName
    }

    /**
     * Reruns only initialise; it does not reset the stores or repeat the config check.
     */
    override fun retry() = initialise()

    override fun onDialogClose(dialogId: DialogId) {
        // Reached from the view's cancel callback. Any id not listed here throws, so every dialog
        // that can be cancelled needs a branch.
        when (dialogId) {
            DialogId.FORCE_UPDATE -> navigation.showLogout(logout = false)
            DialogId.NETWORK_UNAVAILABLE -> view?.finishActivity()
            else -> throw RuntimeException("Unaccounted for dialog id")
        }
    }

    override fun destroy() {
        // Clearing disposes the pending subscriptions, so their results are no longer delivered.
        disposables.clear()
        view = null
    }

    override fun onDialogDismiss(dialogId: DialogId) {
        when (dialogId) {
            DialogId.FORCE_UPDATE ->
                view?.finishActivity()
            else -> throw RuntimeException("Unaccounted for dialog id")
        }
    }

    override fun onDialogUpdate(dialogId: DialogId) {
        // The update button passes updateUrl to the view, which finishes the activity even when
        // the url is null.
        when (dialogId) {
            DialogId.FORCE_UPDATE ->
                view?.openUrl(updateUrl)
            else -> throw RuntimeException("Unaccounted for dialog id")
        }
    }
}
