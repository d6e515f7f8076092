/*
 * Drives the withdrawal account screen. On attach it loads the profile and shows the joined first
 * and last name, sending load failures to dialogs. Each field edit is checked by that field's own
 * validation. Submit flattens the field map into review data and opens the review screen when
 * asked. The view is nullable and destroy drops it, so view calls made after that do nothing.
 */
package com.calvetia.calvetia.withdrawal.account

import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.locale.LocaleService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.profile.detail.ProfileDetailViewModel
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.send.recipient.list.SendListRecipientsController
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.withdrawal.amount.WithdrawalField

import io.reactivex.disposables.CompositeDisposable

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class WithdrawalAccountPresenterImpl(
    var view: WithdrawalAccountView?,
    private val navigation: RootNavigationService,
    private val currencyType: CurrencyType,
    private val remoteService: RemoteService,
    private val localeService: LocaleService,
    private val errorHandlerService: ErrorHandlerService,
    private val dialogService: DialogService
) :
    WithdrawalAccountPresenter {

    private fun showClientName(name: String) {
        view?.showName(name)
    }

    /**
     * The shared error handler handles the failure first. If it throws UnknownHostException or
     * SocketTimeoutException, the server-unavailable dialog is shown instead, and any other
     * exception it throws is passed on.
     */
    private fun handleClientNameError(throwable: Throwable) {
        try {
            errorHandlerService.handleGeneralError(throwable, "withdrawal")
        } catch (e: Exception) {
            when (e) {
                is UnknownHostException, is SocketTimeoutException -> {
                    dialogService.showServerUnavailable(view)
                }
                else -> {
                    throw e
                }
            }
        }
    }

    private val disposables = CompositeDisposable()
    override fun onAttached() {
        // For example, firstName "A" and lastName "B" give "A B", with exactly one space between
        // them.
        val mapper: (ProfileDetailViewModel) -> String = {
            "${it.firstName} ${it.lastName}"
        }
        // This catch only sees exceptions thrown while the call is built and subscribed; errors
        // emitted later by the stream go to handleClientNameError.
        try {
            val subscription = remoteService.getProfileDetails()
                .map(mapper)
                .subscribe({ showClientName(it) }, { handleClientNameError(it) })
            disposables.add(subscription)
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    override fun onNavigateBack() {
        navigation.popToTag(SendListRecipientsController.tag)
    }

    /**
     * Only this field's error is set or cleared; every other field keeps its current error state.
     */
    override fun onFieldChanged(field: WithdrawalField, value: String) {
        if (!field.validation.validate(value)) {
            view?.showValidationError(field.viewId, field.validation.validationError())
        } else {
            view?.clearFieldError(field.viewId)
        }
    }

    override fun submit(
        fieldData: Map<WithdrawalField, String>,
        amount: String,
        navigate: Boolean
    ) {
        view?.clearErrors()

        // confirmationData alternates display name and value, so two fields give four entries in
        // map order; validation maps each field's name to its value.
        val confirmationData = mutableListOf<String>()
        val validation = hashMapOf<String, String>()
        fieldData.entries.forEach {
            confirmationData.add(it.key.displayName)
            confirmationData.add(it.value)
            validation[it.key.name] = it.value
        }
        // When navigate is false, the only effect is that the view's errors are cleared.
        if (navigate) {
            navigation.showWithdrawalReview(amount, currencyType, validation, confirmationData)
        }
    }

    override fun destroy() {
        // A profile name arriving after this becomes a no-op through the safe calls.
        view = null
    }

    /**
     * Returns true when at least one field fails; valid fields have their errors cleared, failing
     * ones are not marked here.
     */
    override fun isFormInvalid(fieldData: Map<WithdrawalField, String>): Boolean {
        var invalid = false
        fieldData.entries.forEach {
            if (!it.key.validation.validate(it.value)) {
                invalid = true
            } else {
                view?.clearFieldError(it.key.viewId)
            }
        }
        return invalid
    }
}
