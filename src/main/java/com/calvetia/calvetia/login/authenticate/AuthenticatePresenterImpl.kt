/*
 * Confirms a passcode with the remote service while a top-level loading screen is shown, then
 * routes the user according to where the passcode came from. attach shows the loading screen and
 * starts verifyPasscode. On success the screen is hidden and LOGIN goes to the dashboard loading
 * screen while CARD_GET_PIN goes to the PIN screen. Failures go to the error handler, with
 * callbacks for a wrong passcode, an unregistered device and updated terms. Dismissing a dialog
 * runs the check again, and the back key asks about logout instead.
 */
package com.calvetia.calvetia.login.authenticate

import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.passcode.enter.EnterPasscodeController
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.util.PasscodeSource

import io.reactivex.disposables.CompositeDisposable

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AuthenticatePresenterImpl(
    private var view: AuthenticateView?,
    private val remote: RemoteService,
    private val navigation: RootNavigationService,
    private val errorService: ErrorHandlerService,
    private val dialogService: DialogService,
    private val passcode: String,
    private val passcodeSource: PasscodeSource,
    private val maskedPin: String?,
    private val paymentInstrument: PaymentInstrumentResponse?,
    private val isActivating: Boolean,
    private val topLevelLoadingScreenService: LoadingScreenService,
    private val loginService: LoginEmailPassErrorService
) : AuthenticatePresenter {
    /**
     * Holds the confirmPasscode subscriptions; each retry adds another, and only cancelling the
     * logout dialog clears them.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Simple class name, passed to the error handler as its tag.
        private val tag = AuthenticatePresenterImpl::class.java.simpleName
    }

    private fun verifyPasscode() {
        try {
            // A NetworkUnavailableException thrown while this call is made or subscribed reaches
            // the outer catch; errors emitted by the request go to the second lambda instead.
            disposables.add(remote.confirmPasscode(passcode)
                .subscribe({
                    topLevelLoadingScreenService.hideLoadingScreen(true)
                    // Any source other than LOGIN and CARD_GET_PIN only hides the loading screen
                    // and stays on this screen.
                    when (passcodeSource) {
                        PasscodeSource.LOGIN -> {
                            navigation.showDashboardLoading()
                        }
                        PasscodeSource.CARD_GET_PIN -> {
                            // With no payment instrument, a CARD_GET_PIN success navigates
                            // nowhere.
                            if (paymentInstrument != null) {
                                navigation.showPinCode(
                                    paymentInstrument = paymentInstrument,
                                    passcode = passcode,
                                    maskedPin = maskedPin,
                                    isActivating = isActivating
                                )
                            }
                        }
                        else -> {
                            // no-op
                        }
                    }
                }, {
                    topLevelLoadingScreenService.hideLoadingScreen()
                    try {
                        // The handler decides which callback fits the throwable; view is passed as
                        // the dialog callback and may be null.
                        errorService.handlePasscodeError(
                            throwable = it,
                            passcode = passcode,
                            tag = tag,
                            callback = view,
                            incorrectPasscode = {
                                if (maskedPin != null) {
                                    // The masked PIN is checked before passcodeSource, so it wins
                                    // even when the source is LOGIN.
                                    navigation.navigateToShowPinPasscode(
                                        paymentInstrument, maskedPin, true
                                    )
                                } else if (passcodeSource == PasscodeSource.LOGIN) {
                                    // Without a masked PIN, only a LOGIN source reacts to a wrong
                                    // passcode; CARD_GET_PIN and other sources do nothing.
                                    openEnterPasscode()
                                }
                            },
                            deviceNotRegistered = {
                                dialogService.showServerUnavailable(view)
                            },
                            termsUpdated = {
                                navigation.showDashboardLoading()
                            }
                        )
                    } catch (e: Exception) {
                        // Only host-lookup and timeout failures thrown by the handler become the
                        // server-unavailable dialog; anything else is rethrown out of the error
                        // lambda.
                        when(e) {
                            is UnknownHostException, is SocketTimeoutException -> {
                                dialogService.showServerUnavailable(view)
                            }
                            else -> {
                                throw e
                            }
                        }
                    }
                })
            )
        } catch (e: NetworkUnavailableException) {
            // The loading screen shown in attach is hidden first, so it does not remain over the
            // network dialog.
            topLevelLoadingScreenService.hideLoadingScreen()
            dialogService.showNetworkUnavailable(view)
        }
    }

    private fun openEnterPasscode() {
        // The flag is set before popping, so it is already in place when the stack returns to the
        // enter-passcode controller.
        loginService.setPasswordInvalid(true)
        navigation.popToTag(EnterPasscodeController.TAG)
    }

    override fun attach() {
        topLevelLoadingScreenService.showLoadingScreen()
        verifyPasscode()
    }

    /**
     * Returns true to consume the back press; whether the user leaves is decided through the
     * logout dialog callbacks below.
     */
    override fun handleBack(): Boolean {
        dialogService.showLogout(view)
        return true
    }

    override fun onDialogDismissed() {
        // Each dismissal retries the whole confirmation and adds a new subscription, but it does
        // not show the loading screen again.
        verifyPasscode()
    }

    /**
     * Only LOGOUT dialogs are expected here; confirming or declining one does nothing, and any
     * other id throws.
     */
    override fun onDialogConfirmed(dialogId: DialogId) {
        when (dialogId) {
            DialogId.LOGOUT -> {
                // nothing
            }
            else -> {
                throw RuntimeException("Unaccounted for dialog id")
            }
        }
    }

    override fun onDialogDeclined(dialogId: DialogId) {
        when (dialogId) {
            DialogId.LOGOUT -> {
                // nothing
            }
            else -> {
                throw RuntimeException("Unaccounted for dialog id")
            }
        }
    }

    override fun onDialogCancelled(dialogId: DialogId) {
        when (dialogId) {
            DialogId.LOGOUT -> {
                // Clearing drops any pending confirmPasscode request, so its result cannot
                // navigate once logout starts.
                disposables.clear()
                navigation.showLogout(true)
            }
            else -> {
                throw RuntimeException("Unaccounted for dialog id")
            }
        }
    }

}
