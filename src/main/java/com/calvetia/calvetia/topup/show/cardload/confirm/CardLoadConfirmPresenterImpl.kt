/*
 * Drives the confirmation step of loading money onto a card. It formats the amount, deposit and
 * fees for the view, and on confirmation it either charges the card directly or first asks the
 * stripe service for a 3D Secure URL. A processing flag stops a second charge from starting;
 * failures and dialog callbacks clear it. When attached, the presenter also picks up any 3D Secure
 * result the stripe service holds and either charges with its source id or shows its error. Charge
 * subscriptions live in a composite disposable that destroy() releases.
 */
package com.calvetia.calvetia.topup.show.cardload.confirm

import com.calvetia.calvetia.R
import com.calvetia.calvetia.StripeChargeCardError
import com.calvetia.calvetia.StripeChargeCardError.ErrorType
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.stripe.StripeChargeCardResponse
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyUtil
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.topup.show.cardload.stripe.StripePaymentMethodData
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService
import com.calvetia.calvetia.topup.show.cardload.threedsecure.ThreeDSecureError
import com.calvetia.calvetia.topup.show.cardload.threedsecure.ThreeDSecureSuccess
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import java.util.Locale

class CardLoadConfirmPresenterImpl(
    private var view: CardLoadConfirmView?,
    private val currency: Currency,
    private val amountDue: BigDecimal,
    private val depositAmount: BigDecimal,
    private val fees: BigDecimal,
    private val card: StripePaymentMethodData,
    private val remote: RemoteService,
    private val loadingService: LoadingScreenService,
    private val stripeService: StripeService?,
    private val navigationService: RootNavigationService,
    private val dialogService: DialogService,
    private val errorService: ErrorHandlerService,
    private val alertService: AlertsService,
    private val activityService: ActivityService,
    private val analyticsService: AnalyticsService
) : CardLoadConfirmPresenter, SingleButtonDialogCallback {

    /**
     * Set by onConfirm and cleared only by a failed charge, a 3D Secure error, a failed URL
     * request or a dialog callback.
     */
    private var processing = false
    private val logTag: String = CardLoadConfirmPresenterImpl::class.java.simpleName

    /**
     * Holds the charge subscription so that destroy() can dispose of it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Dismissing the dialog ends the attempt, so the user can tap confirm again.
     */
    override fun onDismissed(dialogId: DialogId) {
        processing = false
        loadingService.hideLoadingScreen()
    }

    /**
     * The flag is reset before onConfirm runs, because its guard would otherwise block the retry.
     */
    override fun onConfirmed(dialogId: DialogId) {
        processing = false
        onConfirm()
    }

    /**
     * Both amounts are formatted with the currency's code; only the amount line gets the fixed
     * "PAY " prefix.
     */
    private fun showAmounts() {
        val amountStr = CurrencyUtil.formatCurrency(currency.getCode(), amountDue.toDouble())
        val depositStr = CurrencyUtil.formatCurrency(currency.getCode(), depositAmount.toDouble())
        view?.showAmount("PAY $amountStr")
        view?.showDeposit(depositStr, currency.getCode())
    }

    private fun showFees() {
        // The check compares Doubles, so fee values such as 0 and 0.00 both hide the row, whereas
        // BigDecimal.equals would tell those two scales apart.
        if (fees.toDouble() == 0.0) {
            view?.hideFees()
        } else {
            val feesStr = CurrencyUtil.formatCurrency(currency.getCode(), fees.toDouble())
            view?.showFees(feesStr)
        }
    }

    /**
     * A null error shows the server-unavailable dialog with this presenter as its callback, so
     * onDismissed or onConfirmed handles the user's choice. Each known type maps to a numeric code
     * for the view or to a navigation. SERVICE_ERROR passes no error object, and unlisted types
     * are only logged.
     */
    private fun handleChargeError(error: StripeChargeCardError?) {
        if (error == null) {
            analyticsService.trackError("cardload", null, R.string.server_unavailable_message)
            dialogService.showServerUnavailable(this)
        } else {
            when (error.errorCode) {
                ErrorType.SERVICE_ERROR -> {
                    view?.showChargeError(6000)
                }
                ErrorType.NOT_AUTHENTICATED -> {
                    navigationService.showLogout(true)
                }
                ErrorType.BLOCKED_ACCOUNT -> {
                    analyticsService.trackError("cardload", 4001, R.string.account_blocked_title)
                    navigationService.showBlockedAccount()
                }
                ErrorType.ALLOWANCE_EXCEEDED -> {
                    view?.showChargeError(6001, error)
                }
                ErrorType.ADDRESS_DOESNT_MATCH -> {
                    view?.showChargeError(6003, error)
                }
                ErrorType.CARD_DECLINED -> {
                    view?.showChargeError(6002, error)
                }
                else -> {
                    "Cardload unknown error".logErrorMessage(
                        CardLoadConfirmController.getTag()
                    )
                }
            }
        }
    }

    /**
     * The flag stays set after success, so no second charge can start while the dashboard loads.
     */
    private fun onChargeSuccess(response: StripeChargeCardResponse) {
        activityService.activate()
        navigationService.showDashboardLoading()
    }

    /**
     * The flag and loading screen are cleared before the error is mapped, so the screen stays
     * usable whatever the mapping does.
     */
    private fun onChargeError(error: Throwable) {
        activityService.activate()
        processing = false
        loadingService.hideLoadingScreen()

        try {
            handleChargeError(errorService.handleStripeChargeCardError(error))
        } catch (e: Exception) {
            // Any exception thrown while mapping the error is reported as network unavailable.
            analyticsService.trackError("cardload", null, R.string.network_unavailable_message)
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * Called from attach. On success it keeps the loading screen up while the charge runs. On
     * error it clears the flag and shows the message, or a generic alert if there is none. With no
     * result it just hides the loading screen that attach showed.
     */
    fun checkThreeDSecureResults() {
        val threeDSecureResult = stripeService?.getThreeDSecureResult()
        if (threeDSecureResult != null) {
            if (threeDSecureResult is ThreeDSecureSuccess) {
                chargeWithSource(threeDSecureResult.sourceId)
            } else if (threeDSecureResult is ThreeDSecureError) {
                processing = false
                loadingService.hideLoadingScreen()
                val errorMessage = threeDSecureResult.errorMessage
                if (errorMessage != null) {
                    analyticsService.trackError("cardload", null, null, Pair("message", errorMessage))
                    view?.showError(errorMessage)
                } else {
                    analyticsService.trackError("cardload", null, R.string.unknown_error_title)
                    alertService.showErrorAlert { }
                }
            }
        } else {
            loadingService.hideLoadingScreen()
        }
        // Clearing the result means a later attach does not charge the same source a second time.
        stripeService?.clearThreeDSecureResult()
    }

    /**
     * Truncates toward zero: 10.50 gives 1050, and 12.345 gives 1234.5, which becomes 1234.
     */
    fun getAmountInCents(): Long {
        return amountDue.multiply(BigDecimal(100)).toLong()
    }

    override fun attach() {
        // Shown before checkThreeDSecureResults, which either hides it or leaves it up for a
        // charge in progress.
        loadingService.showLoadingScreen(true)
        showAmounts()
        showFees()
        view?.showCardDetails(card.type, card.last4)
        checkThreeDSecureResults()
    }

    /**
     * Returning true consumes the back press after navigating away.
     */
    override fun onBackPressed(): Boolean {
        navigationService.showDashboardLoading()
        return true
    }

    /**
     * Disposing drops the pending charge subscription, and clearing the view turns later view
     * calls into no-ops.
     */
    override fun destroy() {
        disposables.dispose()
        view = null
    }

    override fun dismiss() {
        navigationService.showDashboardLoading()
    }

    /**
     * Errors emitted by the charge go to onChargeError, while a NetworkUnavailableException thrown
     * synchronously by the call is handled below. The amount is sent in major units as a Double,
     * unlike the cents used for the 3D Secure URL.
     */
    fun chargeWithSource(sourceId: String) {
        try {
            disposables.add(
                remote.chargeStripeCard(sourceId, currency.getCode(), amountDue.toDouble())
                    .subscribe({ onChargeSuccess(it) }, { onChargeError(it) })
            )
        } catch (e: NetworkUnavailableException) {
            analyticsService.trackError("cardload", null, R.string.network_unavailable_message)
            processing = false
            loadingService.hideLoadingScreen()
            dialogService.showNetworkUnavailable(view)
        }
    }

    override fun onConfirm() {
        // A repeated tap while a charge is in flight starts no second charge.
        if (!processing) {
            // A dialog callback or a failed charge clears this flag; a charge that succeeds does
            // not reset it here.
            this.processing = true
            loadingService.showLoadingScreen()

            // The URL request takes the amount in cents and the currency code in lowercase, so for
            // example "USD" becomes "usd".
            if (card.threeDSecure) {
                view?.showLoading()
                stripeService?.let { stripeService ->
                    stripeService.create3dUrl(
                        getAmountInCents(),
                        currency.getCode().lowercase(Locale.getDefault()),
                        card.id,
                        { url ->
                            // A null or "not_required" URL means no 3D Secure step is needed
                            if (url != null && url != "not_required") {
                                // The result of this step is read later by
                                // checkThreeDSecureResults when attach runs.
                                navigationService.showThreeDSecure(url)
                            } else {
                                chargeWithSource(card.id)
                            }
                        }, { exception ->
                            analyticsService.trackError("cardload", null, null, Pair("message", exception?.localizedMessage ?: ""))
                            // Falls back to an empty message when the exception or its message is
                            // null.
                            view?.showError(exception?.localizedMessage ?: "")
                            processing = false
                            loadingService.hideLoadingScreen()
                        })
                }
            } else {
                // Cards without 3D Secure are charged at once, using the card id as the source.
                chargeWithSource(card.id)
            }
        }
    }

}
