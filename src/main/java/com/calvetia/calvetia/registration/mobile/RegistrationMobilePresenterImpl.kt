/*
 * Runs the mobile-number step of registration. It fills the view from the stored client model and
 * validates input as the user types. It writes the national number back into the model through
 * ClientService, then sends the create-client request. submitRegistration rebuilds the request
 * from a fresh read of the model. The reply ends in onRegistrationSuccess, which stores the device
 * id and opens SMS entry, or in onRegistrationError, which sorts the first processed error.
 * destroy nulls the view, so every view call is a safe call.
 */
package com.calvetia.calvetia.registration.mobile

import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.errorhandler.ErrorHandlerServiceV2
import com.calvetia.calvetia.errorhandler.versiontwo.ErrorV2
import com.calvetia.calvetia.extension.validateMobileNumber
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.persistent.PersistentStore
import com.calvetia.calvetia.registration.RegistrationErrorsService
import com.calvetia.calvetia.registration.email.RegistrationEmailController
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.SuccessResponse
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.remote.model.client.CreateClientRequest
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.service.string.StringService
import com.calvetia.calvetia.session.SessionStore
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class RegistrationMobilePresenterImpl constructor(
    view: RegistrationMobileDetailView?,
    clientService: ClientService,
    registrationErrorService: RegistrationErrorsService,
    errorHandlerService: ErrorHandlerService,
    errorHandlerServiceV2: ErrorHandlerServiceV2,
    dialogService: DialogService,
    remote: RemoteService,
    navigation: RootNavigationService,
    persistentStore: PersistentStore,
    sessionStore: SessionStore,
    stringService: StringService,
    loadingScreenService: LoadingScreenService,
    redirectService: RedirectService
) : RegistrationMobilePresenter {

    private var view: RegistrationMobileDetailView? = view
    private val clientService = clientService
    private val registrationErrors = registrationErrorService
    private val errorHandler = errorHandlerService
    private val errorHandlerV2 = errorHandlerServiceV2
    private val dialogService = dialogService
    private val remoteService = remote
    private val navigation = navigation
    private val persistentStore = persistentStore
    private val sessionStore = sessionStore
    private val stringService = stringService
    private val loadingScreen = loadingScreenService
    private val redirectService = redirectService

    private val disposables = CompositeDisposable()
    /**
     * Read once at construction. The copies written back by updateMobileAndCountry and
     * navigateToEmailRegistration both start from this snapshot, while submitRegistration reads
     * the model afresh.
     */
    private val clientModel = clientService.retrieveModel()

    /**
     * The first validateMobileFields call only clears this flag, so no error or button change
     * happens on that call.
     */
    private var isFirstInput = true
    /**
     * Starts from the model and is replaced by the country name code on each validateMobile call.
     * saveMobileState and submitMobile validate against whatever it holds at that moment.
     */
    private var countryOfResidence = clientModel.countryOfResidence

    override fun start() {
        clientModel.phoneNumber?.let { view?.setMobileNumber(it) }
        clientModel.countryOfResidence?.let { view?.setCountryCode(it) }
    }

    /**
     * A computed getter, so every read calls navigation.handleBack() again.
     */
    override val isBackHandled get() = navigation.handleBack()

    override fun onDialogCancelled(dialogId: DialogId) {
        when (dialogId) {
            DialogId.MOBILE_CONFIRMATION -> {
                // Cancelling the mobile confirmation dialog still submits, through the view, which
                // calls back into submitMobile with its field values.
                view?.submitMobile()
            }
            else -> {
                // Any other dialog id reaching this presenter is treated as a programming error.
                throw RuntimeException("Dialog id not found")
            }
        }
    }

    override fun onDialogPositiveClick(dialogId: DialogId) {}

    override fun onDialogNegativeClick(dialogId: DialogId) {}

    override fun onDialogConfirmed() {
        // Submits with the model exactly as stored, without re-validating the fields.
        submitRegistration()
    }

    override fun destroy() {
        // Hides the loading screen before dropping the view. Callbacks that arrive later then skip
        // their view calls through the safe calls.
        loadingScreen.hideLoadingScreen(true)
        view = null
    }

    override fun saveMobileState(countryCode: String?, mobile: String) {
        val validationResult = mobile.validateMobileNumber(countryOfResidence)
        val valid = validationResult.isValid
        val national = validationResult.nationalNumber
        when {
            // Only a valid result with a non-null national number is saved. Otherwise the model
            // keeps its previous phone number and nothing is shown.
            valid && national != null -> updateMobileAndCountry(countryCode, national)
        }
    }

    override fun submitMobile(countryCode: String?, mobile: String) {
        val validationResult = mobile.validateMobileNumber(countryOfResidence)
        val valid = validationResult.isValid
        val national = validationResult.nationalNumber
        when {
            // Invalid input here neither submits nor shows an error. Error display is left to
            // validateMobileFields.
            valid && national != null -> {
                updateMobileAndCountry(countryCode, national)
                submitRegistration()
            }
        }
    }

    /** Update state if we have valid edit text field */
    override fun validateMobileFields(
        countryCode: String?,
        countryNameCode: String?,
        mobile: TextInputEditText,
        verify: TextInputEditText
    ) {
        val mobileText = mobile.text.toString()
        val verifyText = verify.text.toString()

        if (!isFirstInput) {
            // The button is disabled first and re-enabled only when the number validates and both
            // fields match exactly. For example, "0712" against "0712 " fails the comparison,
            // shows the mismatch error and leaves the button disabled.
            view?.disableSubmitButton()
            if (validateMobile(countryCode, countryNameCode, mobileText)) {
                when (verifyText == mobileText) {
                    true -> view?.enableSubmitButton()
                    else -> view?.displayErrorMessage(stringService.mobileMismatchError())
                }
            }
        } else {
            isFirstInput = false
        }
    }

    /** Validate mobile number dependant on country string */
    fun validateMobile(countryCode: String?, countryCodeName: String?, mobile: String): Boolean {
        // Side effect: the country chosen while typing becomes the country used by later
        // saveMobileState and submitMobile calls.
        countryOfResidence = countryCodeName
        val valid = when {
            // The blank check comes first, so whitespace-only input gets the empty-number message
            // rather than the invalid-number one.
            mobile.isBlank() || mobile.isEmpty() -> {
                view?.displayErrorMessage(stringService.emptyMobileError())
                false
            }
            // This uses isValidNumber() on the result, while saveMobileState and submitMobile read
            // isValid.
            mobile.validateMobileNumber(countryCodeName).isValidNumber() -> {
                view?.clearError()
                true
            }
            else -> {
                view?.displayErrorMessage(stringService.invalidMobileError())
                false
            }
        }
        return valid
    }

    private fun navigateToEmailRegistration() {
        // The passcode is cleared and the registered flag is set before popping back to the email
        // controller by its tag.
        val newModel = clientModel.copy(passcode = "")

        clientService.updateModel(newModel)
        registrationErrors.setRegistered(true)
        navigation.popToTag(RegistrationEmailController.TAG)
    }

    private fun showMobileNumberError() {
        view?.showAlreadyExistsError()
    }

    private fun showNetworkError() {
        // The loading screen is hidden first, so the network dialog is not covered.
        loadingScreen.hideLoadingScreen(true)
        dialogService.showNetworkUnavailable(view)
    }

    private fun handleRedirect(redirectError: ErrorV2.RedirectError?) {
        // The URL is null when the cast in onRegistrationError yields null. The lambda re-runs
        // submitRegistration with the current model whenever the redirect service invokes it.
        redirectService.processWithRedirectSimple(dialogService, redirectError?.url) {
            submitRegistration()
        }
    }

    private fun handleUnexpectedError(throwable: Throwable) {
        try {
            // The general handler gets the first chance. The device-registration handler runs only
            // when the general one returns false.
            if (errorHandler.handleGeneralError(throwable, "registration").not()) {
                errorHandler.handleRegisterDeviceError(throwable, RegistrationMobileController.TAG, view)
            }
        } catch (ex: Exception) {
            // Unknown-host and socket-timeout failures raised by the handlers become a
            // server-unavailable dialog. Anything else propagates to the caller.
            when (ex) {
                is UnknownHostException, is SocketTimeoutException -> {
                    dialogService.showServerUnavailable(view)
                }
                else -> {
                    throw ex
                }
            }
        }
    }

    /** Update the client model */
    private fun updateMobileAndCountry(countryCode: String?, national: String) {
        // The country code is stored as given, so a null from the view overwrites any earlier
        // code.
        val newModel = clientModel.copy(phoneNumber = national, countryCode = countryCode)
        clientService.updateModel(newModel)
    }

    /** Make the final api call and navigate to the next screen if everything is successful */
    private fun submitRegistration() {
        val model = clientService.retrieveModel()
        // Built from the latest stored model, so a number saved just before this call is included.
        val createClientRequest = CreateClientRequest(
            email = model.email,
            mobileNumber = CreateClientRequest.Mobile(
                countryCode = model.countryCode,
                number = model.phoneNumber
            ),
            pwdk = model.password,
            referralCode = model.referralCode,
            countryOfResidence = model.countryOfResidence
        )

        var disposable: Disposable? = null
        loadingScreen.showLoadingScreen()

        try {
            // A null passcode is sent as an empty string.
            disposable =
                remoteService.createClient(createClientRequest, model.passcode ?: "")?.subscribe(
                    { onRegistrationSuccess(it) },
                    { onRegistrationError(it) }
                )
        } catch (ex: NetworkUnavailableException) {
            // This catch only sees a NetworkUnavailableException thrown while the call is being
            // set up. Failures during the request reach onRegistrationError instead.
            showNetworkError()
        }
        // A subscription is tracked in disposables only when one was created.
        disposable?.let { disposables.add(it) }
    }

    /** Handle a successful registration response */
    private fun onRegistrationSuccess(response: SuccessResponse) {
        loadingScreen.hideLoadingScreen()
        // Copies the session's device id into persistent storage before moving to SMS entry.
        persistentStore.setDeviceId(sessionStore.deviceId)
        navigation.showEnterSms(null, null)
    }

    /** Handle an error response from the registration call */
    private fun onRegistrationError(e: Throwable) {
        // Only errors[0] decides the branch, so the processed list must hold at least one entry.
        val errors = errorHandlerV2.processApiError(e, originFeature = "registration")
        when {
            // On a redirect the loading screen stays up, because the redirect may trigger a retry.
            errors[0] is ErrorV2.RedirectError -> handleRedirect(errors[0] as? ErrorV2.RedirectError)
            else -> {
                loadingScreen.hideLoadingScreen(true)
                when (val error = errors[0] as ErrorV2) {
                    is ErrorV2.DataError -> {
                        val data = error
                        // Every field error is acted on, so an email error and a mobile error in
                        // one reply cause both actions. Identifiers other than "email" and
                        // "mobile_number" are ignored.
                        data.fieldErrors.forEach { fieldError ->
                            when (fieldError.identifier) {
                                "email" -> {
                                    navigateToEmailRegistration()
                                }
                                "mobile_number" -> {
                                    showMobileNumberError()
                                }
                            }
                        }
                    }
                    is ErrorV2.Unsupported.OlderApiVersion -> handleUnexpectedError(e)
                    is ErrorV2.NetworkUnavailable -> showNetworkError()
                    else -> dialogService.showServerUnavailable(view)
                }
            }
        }
    }

    companion object
}
