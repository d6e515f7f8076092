/*
 * Drives the registration email screen. It reads the client model once at construction, and attach
 * and onViewReady put the saved email and referral code back into the view. On each input change
 * it checks the email and its confirmation. It writes the trimmed email and the referral code back
 * through ClientService before going back or moving on to the password step. destroy clears the
 * nullable view, so each later view call does nothing. Referral field visibility is tracked only
 * in isToggled.
 */
package com.calvetia.calvetia.registration.email

import android.view.View
import android.widget.Button
import com.calvetia.calvetia.R
import com.calvetia.calvetia.module.ValidationModule
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.registration.RegistrationErrorsService
import com.calvetia.calvetia.remote.model.client.ClientModel
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.service.string.StringService

class RegistrationEmailPresenterImpl(
    view: RegistrationEmailView?,
    private val errorsService: RegistrationErrorsService,
    private val clientService: ClientService,
    private val stringService: StringService,
    private val navigationService: RootNavigationService,
    private val errorState: RegistrationErrorState
) : RegistrationEmailPresenter {

    private var view: RegistrationEmailView? = view
    /**
     * Read once here; storeEmail replaces it with an updated copy, so later reads in this
     * presenter see the stored values.
     */
    private var clientModel: ClientModel = clientService.retrieveModel()
    /**
     * Starts false whatever onViewReady displayed, so the first toggleReferral call always shows
     * the referral field.
     */
    private var isToggled = false

    private fun storeEmail(email: String, referralCode: String) {
        // The email is trimmed here as well as by callers; the referral code is stored as given.
        clientModel = clientModel.copy(email = email.trim(), referralCode = referralCode)
        clientService.updateModel(clientModel)
    }

    override fun attach() {
        view?.clearErrorMessages()
        // Restores an email saved earlier by onBackPressed or onContinue.
        if(clientModel.email != null) view?.showEmail(clientModel.email!!)
        // Shown after the clear above, so an earlier registration conflict stays visible on
        // attach.
        if (errorsService.isRegistered()) {
            view?.displayErrorMessage(stringService.emailAlreadyRegisteredError())
        }
    }

    override fun navigateBack(): Boolean {
        return navigationService.handleBack()
    }

    override fun bindView(view: View, enabled: Boolean) {
        view.findViewById<Button>(R.id.button_email_continue).isEnabled = enabled
    }

    fun emailsMatch(email: String, compareEmail: String): Boolean {
        return email.trim() == compareEmail.trim()
    }

    fun isValidEmail(email: String): Boolean {
        // Creates a new validation service on every call.
        return ValidationModule.createValidationService().isEmailValid(email.trim())
    }

    override fun destroy() {
        view = null
    }

    override fun onBackPressed(email: String, referralCode: String) {
        // Only saves the input so attach can restore it; navigation is left to the caller.
        storeEmail(email.trim(), referralCode)
    }

    override fun onContinue(email: String, referralCode: String) {
        storeEmail(email.trim(), referralCode)
        // errorState is passed on to the password step unchanged.
        navigationService.showRegistrationPassword(errorState)
    }

    override fun toggleReferral() {
        if (isToggled) view?.hideReferralField() else view?.showReferralField()
        isToggled = !isToggled
    }

    override fun onViewReady() {
        if (clientModel.referralCode.isNullOrEmpty()) view?.hideReferralField()
        else {
            view?.showReferralField()
            view?.showReferralCode(clientModel.referralCode)
        }
    }

    override fun onEmailChanged(email: String, confirmEmail: String) {
        //We need to clear out field errors and generic errors
        view?.clearErrorMessages()
        view?.clearFieldErrors()

        when {
            // An empty or whitespace-only confirmation counts as blank.
            confirmEmail.isBlank() -> {
                if(!isValidEmail(email))
                    view?.displayErrorMessage(stringService.invalidEmailError())
                else
                    view?.displayErrorMessage(stringService.emailMismatchError())
            }
            emailsMatch(email, confirmEmail) -> {
                if (isValidEmail(email)) {
                    view?.showNextScreen()
                } else {
                    view?.displayErrorMessage(stringService.invalidEmailError())
                }
            }
            else -> view?.displayErrorMessage(stringService.emailMismatchError())
        }
    }

}
