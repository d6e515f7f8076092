/*
 * Reads the client model once, in the constructor. loadDetails formats its fields and, for each
 * field, either sends the text to the view or hides that field's line. It also asks for country
 * codes to resolve the country of residence. A submit shows the loading screen and sends a
 * details-submitted request, then opens dashboard loading on success or reports the error on
 * failure. Every subscription goes into one CompositeDisposable, and destroy disposes it.
 */
package com.calvetia.calvetia.registration.confirmation

import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerServiceV2
import com.calvetia.calvetia.local.LocalService
import com.calvetia.calvetia.local.model.CountryItem
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.registration.address.county.CountiesService
import com.calvetia.calvetia.registration.personaldetails.DateOfBirth
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.SuccessResponse
import com.calvetia.calvetia.remote.model.client.ClientModel
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.remote.model.client.DetailsSubmittedRequest
import com.calvetia.calvetia.remote.systemsettings.CountriesResponse
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.util.StringUtil
import io.reactivex.disposables.CompositeDisposable

/**
 * Shows the stored client details for review and, on submit, reports them as submitted before
 * moving to dashboard loading.
 */
class RegistrationDetailsConfirmationPresenterImpl : RegistrationDetailsConfirmationPresenter {

    companion object {}

    // *************************************************
    //  PRIVATE FIELDS
    // *************************************************

    private var view: RegistrationDetailsConfirmationView? = null
    /**
     * Collects every subscription this presenter starts, so that destroy can cancel them together.
     */
    private val disconnected = CompositeDisposable()
    private val localService: LocalService
    private val errorHandler: ErrorHandlerServiceV2
    private val remoteService: RemoteService
    private val navigation: RootNavigationService
    /**
     * Fetched in the constructor and never fetched again; loadDetails reads every field from this
     * reference.
     */
    val receipt: ClientModel

    private val countiesService: CountiesService?
    private val dialogService: DialogService
    private val loadingScreen: LoadingScreenService

    /**
     * One request instance with a fixed status value is reused for every submit.
     */
    private val submitRequest: DetailsSubmittedRequest = DetailsSubmittedRequest("details_submitted")

    // *************************************************
    //  CONSTRUCTOR
    // *************************************************

    constructor(
        localService: LocalService,
        view: RegistrationDetailsConfirmationView?,
        errorHandler: ErrorHandlerServiceV2,
        remoteService: RemoteService,
        navigation: RootNavigationService,
        clientService: ClientService,
        dialogService: DialogService,
        loadingScreen: LoadingScreenService,
        countiesService: CountiesService?
    ) {
        this.localService = localService
        this.view = view
        this.errorHandler = errorHandler
        this.remoteService = remoteService
        this.navigation = navigation
        this.dialogService = dialogService
        this.loadingScreen = loadingScreen
        this.countiesService = countiesService
        // The screen shows whatever the client service holds when the presenter is made, not when
        // loadDetails runs.
        this.receipt = clientService.retrieveModel()
    }

    // *************************************************
    //  PRIVATE METHODS
    // *************************************************

    private fun submitDetails() {
        // Each of the two outcome handlers hides the loading screen again, so it stays up until
        // the request ends.
        loadingScreen.showLoadingScreen()
        disconnected.add(
            remoteService.updateDetailsSubmitted(submitRequest)
                .subscribe(this::onSubmitSuccess, this::onSubmitError)
        )
    }

    private fun onSubmitSuccess(response: SuccessResponse) {
        loadingScreen.hideLoadingScreen()
        navigation.showDashboardLoading()
    }

    private fun onSubmitError(e: Throwable) {
        loadingScreen.hideLoadingScreen()
        // Only a non-empty message from the error handler brings up the server-unavailable dialog.
        // With an empty message, this method does nothing more.
        val message = errorHandler.processApiError(e, view, "registration")
        if (!message.isEmpty()) {
            dialogService.showServerUnavailable(view)
        }
    }

    private fun loadCountryLine(countryOfResidence: String?) {
        // This catches only a NetworkUnavailableException thrown while the request is built or
        // subscribed. Errors that the observable emits later go to onCountriesError.
        try {
            disconnected.add(remoteService.getCountryCodes()
                .subscribe({ response -> onCountriesLoaded(countryOfResidence, response) },
                    { e -> onCountriesError(e) }))
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }

    }

    private fun onCountriesLoaded(countryOfResidence: String?, response: CountriesResponse) {
        // This runs whenever the country request emits, apart from the lines set in loadDetails. A
        // missing item, or an item with a null country, hides the line.
        val countryItem = response.get(countryOfResidence)
        val country = countryItem?.country

        // Hide the country line if the country is not available
        if (country == null) {
            view?.showEditAction()
            return
        }

        view?.showCountryLine(country)
    }

    private fun onCountriesError(e: Throwable) {
        // The handler's returned message is ignored and no dialog is shown, so the country line is
        // neither filled nor hidden.
        errorHandler.processApiError(e, view, "registration")
    }

    /**
     * The parts go in the order title, first name, last name; blank handling is left to
     * StringUtil.joinNonBlank.
     */
    fun formatFullName(
            title: String?,
            firstName: String?,
            lastName: String?
    ) = StringUtil.joinNonBlank(" ", true, title, firstName, lastName)

    private fun formatDob(dob: DateOfBirth?): String? {
        return dob?.let { d ->
            d.getDisplayDate()
        }
    }

    /**
     * The apartment number comes before the house name or number, and a blank result hides the
     * house line.
     */
    private fun formatHouseNumber(aptNumber: String?, houseNameNumber: String?): String {
        return StringUtil.joinNonBlank(" ", true, aptNumber, houseNameNumber)
    }

    private fun formatNationality(countryItem: CountryItem?): String? {
        return countryItem?.let { c ->
            c.nationality
        }
    }

    // *************************************************
    //  PRESENTER
    // *************************************************

    override fun loadDetails() {
        // Without a view nothing runs, not even the country request, so after destroy this call
        // has no effect.
        view?.let { v ->
            val countyLine = receipt.county
            val fullName = formatFullName(receipt.title, receipt.firstName, receipt.lastName)
            val dob = formatDob(receipt.dob)
            val nationality = formatNationality(receipt.nationality)
            val houseNumber = formatHouseNumber(receipt.aptNumber, receipt.houseNameNumber)
            val streetName = receipt.streetName
            val postCode = receipt.postcode
            val city = receipt.city

            loadCountryLine(receipt.countryOfResidence)

            v.showName(fullName)

            // Each field follows one rule: a missing value calls the view method that hides its
            // line, and a present value sets that line's text. For example, a null date of birth
            // calls showDetailsComplete, which hides the date-of-birth line.
            if (dob == null) {
                v.showDetailsComplete()
            } else {
                v.showDateOfBirth(dob)
            }

            if (nationality == null) {
                v.showBackAction()
            } else {
                v.showNationality(nationality)
            }

            // This is tested for blank, not null, because formatHouseNumber always returns a
            // String.
            if (houseNumber.isBlank()) {
                v.showConfirmAction()
            } else {
                v.showHouseLine(houseNumber)
            }

            if (postCode == null) {
                v.hideLoading()
            } else {
                v.showPostcodeLine(postCode)
            }

            if (streetName == null) {
                v.showLoading()
            } else {
                v.showStreetLine(streetName)
            }

            if (city == null) {
                v.showContinueAction()
            } else {
                v.showCityLine(city)
            }

            // Only the county treats an empty string like null, so "" hides the county line.
            if (countyLine == null || countyLine.isEmpty()) {
                v.showErrorState()
            } else {
                v.showCountyLine(countyLine)
            }
        }
    }

    override fun canGoBack(): Boolean {
        return navigation.handleBack()
    }

    /**
     * The submit button and a confirmed dialog both end in the same submit flow.
     */
    override fun onDialogSubmit() {
        submitDetails()
    }

    override fun submitPressed() {
        submitDetails()
    }

    /**
     * Clear any resources or observers, the presenter will not be accessed again
     */
    override fun destroy() {
        // After disposal, pending submit and country handlers no longer run, and any subscription
        // added later is disposed at once.
        disconnected.dispose()
        view = null
    }

}
