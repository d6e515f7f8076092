/*
 * Registers the device during login by chaining three remote calls: sign in with the email and
 * password, verify the passcode, then confirm it. Each call is made inside the previous call's
 * success handler. A loading screen is shown first, and success ends in dashboard loading.
 * Failures hide the loading screen or show dialogs through shared error handling. All
 * subscriptions share one CompositeDisposable, so clearing it on logout or destroy stops whichever
 * step is still pending. Retry and a redirect both rerun the chain from sign-in.
 */
package com.calvetia.calvetia.login.registerdevice

import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.extension.logError
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.persistent.PersistentStore
import com.calvetia.calvetia.pushnotifications.UrbanAirshipTagManager
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.session.SessionStore
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class LoginRegisterDevicePresenterImpl(
    private var view: LoginRegisterDeviceView?,
    private val navigation: RootNavigationService,
    private val email: String,
    private val password: String,
    private val passcode: String,
    private val remote: RemoteService,
    private val dialogService: DialogService,
    private val errorHandlerService: ErrorHandlerService,
    private val persistentStore: PersistentStore,
    private val sessionStore: SessionStore,
    private val topLevelLoadingScreenServiceImpl: LoadingScreenService
) : LoginRegisterPresenter {

    companion object {
        private val TAG: String = LoginRegisterDevicePresenterImpl::class.java.simpleName
    }

    /**
     * Holds the subscriptions of all three steps. clear, unlike dispose, leaves the container
     * usable, so a later retry can add to it again.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        registerDevice()
    }

    override fun retry() {
        registerDevice()
    }

    /**
     * Back never leaves the screen directly. It asks to confirm logout and returns true, and the
     * LOGOUT action is handled in onDialogAction.
     */
    override fun handleBack(): Boolean {
        dialogService.showLogout(view)

        return true
    }

    override fun onDialogDismissed(dialogId: DialogId) {
        when (dialogId) {
            DialogId.NETWORK_UNAVAILABLE,
            DialogId.SERVER_UNAVAILABLE -> {
            }
            else -> {
            }
        }
    }

    override fun onDialogIgnored(dialogId: DialogId) {
        when (dialogId) {
            DialogId.NETWORK_UNAVAILABLE,
            DialogId.SERVER_UNAVAILABLE -> {
            }
            else -> {
            }
        }
    }

    /**
     * Only LOGOUT acts. It clears pending calls first so that no chain callback navigates after
     * the logout navigation.
     */
    override fun onDialogAction(dialogId: DialogId) {
        when (dialogId) {
            DialogId.LOGOUT -> {
                disposables.clear()

                navigation.showLogout(true)
            }
            else -> {
            }
        }
    }

    /**
     * Hides the loading screen, since a chain stopped mid-way would leave it shown. After the view
     * is nulled, later dialog calls are passed null.
     */
    override fun destroy() {
        disposables.clear()

        topLevelLoadingScreenServiceImpl.hideLoadingScreen()

        view = null
    }

    /**
     * Each run starts a fresh chain with the loading screen shown and sends the same credentials
     * and passcode given at construction.
     */
    private fun registerDevice() {
        topLevelLoadingScreenServiceImpl.showLoadingScreen()

        try {
            // The catch below covers only a throw from this outer signIn call or its subscribe.
            // The verify and confirm calls are made later from callbacks, outside it.
            disposables.add(remote.signIn(email, password)
                .subscribe({ response ->

                    disposables.add(remote.verifyPasscode(passcode)
                        .subscribe({ response ->

                            persistentStore.setDeviceId(sessionStore.deviceId)

                            // Runs after the device id has been saved, once the passcode is
                            // verified and before it is confirmed.
                            UrbanAirshipTagManager.updateTags()

                            disposables.add(
                                remote.confirmPasscode(passcode)
                                    .subscribe({ response ->

                                        navigation.showDashboardLoading()
                                    }, { throwable ->

                                        try {
                                            // The handler may itself report success, which also
                                            // leads to dashboard loading; host lookup failures
                                            // and timeouts it throws become a server-unavailable
                                            // dialog.
                                            errorHandlerService.handlePasscodeError(
                                                throwable = throwable,
                                                passcode = passcode,
                                                tag = TAG,
                                                callback = view,
                                                incorrectPasscode = {
                                                    logError(
                                                        "incorrectPasscode returned after registering device.",
                                                        TAG,
                                                        throwable
                                                    )

                                                    dialogService.showServerUnavailable(view)
                                                },
                                                deviceNotRegistered = {
                                                    logError(
                                                        "deviceNotRegistered returned after registering device.",
                                                        TAG,
                                                        throwable
                                                    )

                                                    dialogService.showServerUnavailable(view)
                                                },
                                                termsUpdated = {
                                                    navigation.showDashboardLoading()
                                                }
                                            )
                                        } catch (exception: Exception) {
                                            // Only host lookup failures and timeouts become a
                                            // dialog. Any other exception the handler throws is
                                            // rethrown out of this error callback.
                                            when (exception) {
                                                is UnknownHostException,
                                                is SocketTimeoutException -> {

                                                    dialogService.showServerUnavailable(view)
                                                }
                                                else -> throw exception
                                            }
                                        }
                                    })
                            )
                        }, { throwable ->

                            topLevelLoadingScreenServiceImpl.hideLoadingScreen(false)
                            // Verification failures hide the loading screen with false and leave
                            // the rest to the error handler, with no catch around it.
                            errorHandlerService.handleRegisterDeviceError(throwable, TAG, view)
                        })
                    )
                }, { throwable ->

                    topLevelLoadingScreenServiceImpl.hideLoadingScreen(true)
                    try {
                        // When the handler invokes redirectCallback, onBaseUrlChanged reruns the
                        // whole chain and shows the loading screen again right after it was
                        // hidden.
                        errorHandlerService.handleLoginRedirectError(
                            throwable = throwable,
                            callback = view,
                            redirectCallback = ::onBaseUrlChanged
                        )
                    } catch (exception: Exception) {
                        when (exception) {
                            is UnknownHostException,
                            is SocketTimeoutException -> {

                                dialogService.showServerUnavailable(view)
                            }
                            else -> throw exception
                        }
                    }
                })
            )
        } catch (exception: NetworkUnavailableException) {

            topLevelLoadingScreenServiceImpl.hideLoadingScreen(false)
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * Kept as a named function so it can be passed as a function reference to the redirect
     * handler.
     */
    private fun onBaseUrlChanged() {
        registerDevice()
    }
}
