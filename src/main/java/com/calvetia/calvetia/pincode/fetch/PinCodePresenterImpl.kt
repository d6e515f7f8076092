/*
 * Requests the PIN for one payment instrument and routes the result. On success, showPinAllowed
 * chooses between the provide-PIN screen and the requested-PIN screen. Errors pass through
 * processHttpError and toGetPinError and lead to dialogs, logout, the blocked-account screen or
 * back navigation. The disposables and the nullable view are shared state, and destroy hides the
 * loading screen, clears them and drops the view.
 */
package com.calvetia.calvetia.pincode.fetch

import com.calvetia.calvetia.GetPinError
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.logError
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.remote.pincode.GetPinCodeResponse
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.session.SessionStore
import com.calvetia.calvetia.toGetPinError
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class PinCodePresenterImpl(
    view: PinCodeView?,
    private val sessionStore: SessionStore,
    private val remote: RemoteService,
    private val dialogService: DialogService,
    private val navigation: RootNavigationService,
    private val paymentInstrument: PaymentInstrumentResponse,
    private val passcode: String,
    private val maskedPan: String,
    private val isActivating: Boolean,
    private val loadingScreenService: LoadingScreenService
) : PinCodePresenter {

  companion object {
    private val TAG = PinCodePresenterImpl::class.java.simpleName
  }

  private val disposables = CompositeDisposable()
  /**
   * View calls use ?., so callbacks that arrive after destroy skip them.
   */
  private var view: PinCodeView? = view

  /**
   * Each call adds another subscription, so the fetch from onAttach and each retry from a dialog
   * accumulate until destroy clears them.
   */
  override fun fetchPinCode() {
    loadingScreenService.showLoadingScreen()
    val accessToken = sessionStore.accessToken
    val deviceId = sessionStore.deviceId
    // This catch only sees a NetworkUnavailableException thrown while the request is built or
    // subscribed; errors emitted by the stream go to onFetchError.
    try {
      disposables.add(
          remote.getPinCode(paymentInstrument.id, passcode, accessToken, deviceId, maskedPan)
              .subscribe({ onPinCodeFetched(it) }, { onFetchError(it) })
      )
    } catch (e: NetworkUnavailableException) {
      dialogService.showNetworkUnavailable(view)
    }
  }

  private fun onPinCodeFetched(response: GetPinCodeResponse) {
    val pinCode = response.data.pinCode
    // The PIN is fetched even when the instrument does not allow showing it. In that case the user
    // is sent to the requested-PIN screen instead.
    if (paymentInstrument.info.showPinAllowed) {
      navigation.showProvidePin(pinCode, paymentInstrument.info.currency, isActivating)
    } else {
      navigation.showRequestedPin()
    }
  }

  private fun onFetchError(error: Throwable) {
    try {
      // The value is null when processHttpError returns null or its first element is null, and
      // null is handled like OPERATION_BLOCKED.
      error.processHttpError()?.first?.toGetPinError().let {
        when (it) {
          GetPinError.NOT_AUTHENTICATED -> {
            view?.showGenericError()
            navigation.showLogout(true)
          }
          GetPinError.BLOCKED_ACCOUNT -> navigation.showBlockedAccount()
          null,
          GetPinError.OPERATION_BLOCKED -> dialogService.showServerUnavailable(view)
          GetPinError.INVALID_PAYMENT_INSTRUMENT -> {
            dialogService.showServerUnavailable(view)
            "Invalid payment instrument".logError(TAG, error)
          }
          // A wrong passcode shows a toast and navigates back, where the passcode can be entered
          // again.
          GetPinError.INCORRECT_AUTHENTICATION_CODE -> {
            view?.showPasscodeError()
            navigation.handleBack()
          }
          else -> {
          }
        }
      }
    } catch (e: Exception) {
      // These exceptions are thrown while the error itself is being processed: unknown host and
      // timeout show the server-unavailable dialog, and anything else is rethrown.
      when (e) {
        is UnknownHostException,
        is SocketTimeoutException ->
          dialogService.showServerUnavailable(view)
        else -> throw e
      }
    }
  }

  /**
   * Hiding the loading screen here pairs with the show in fetchPinCode, and clearing the
   * disposables stops pending results from navigating.
   */
  override fun destroy() {
    loadingScreenService.hideLoadingScreen()
    disposables.clear()
    view = null
  }
}
