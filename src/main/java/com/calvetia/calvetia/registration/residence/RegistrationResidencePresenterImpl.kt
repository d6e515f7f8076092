/*
 * Drives the country-of-residence registration step. On attach it shows the nationalities' country
 * items with a preselected code. On continue it writes the chosen code into the client model, then
 * asks the remote service for currency codes, and that list decides the next screen: terms of
 * service when it contains the saved country, otherwise the proceed-detail screen with the shared
 * error state. Network and server failures end in dialogs, and subscriptions are held in one
 * composite disposable.
 */
package com.calvetia.calvetia.registration.residence

import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.client.ClientModel
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.welcome.WelcomeController
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class RegistrationResidencePresenterImpl(
    private val dialogService: DialogService,
    private val remoteService: RemoteService,
    private var view: RegistrationResidenceView?,
    private val clientService: ClientService,
    private val navigation: RootNavigationService,
    private val error: RegistrationErrorState,
    private val errorHandlerService: ErrorHandlerService,
    private val loadingScreenService: LoadingScreenService
) : RegistrationResidencePresenter {

    private val disposables = CompositeDisposable()
    /**
     * Read once at construction; each save copies this snapshot with only the country replaced.
     */
    private val clientModel: ClientModel
    private var residenceCountry = ""

    init {
        clientModel = clientService.retrieveModel()
    }

    override fun onAttach() {
        val countries = clientModel.nationalities?.map { it.countryItem }
        clientModel.countryOfResidence?.let { residenceCountry = it }
        // Preselect the UK while no country of residence is known
        val selectedCountry = if (residenceCountry.trim().isBlank()) "GB" else residenceCountry
        if (countries != null) {
            (view)?.showCountries(countries, selectedCountry)
        }
    }

    override fun canNavigateBack(): Boolean {
        return navigation.handleBack()
    }

    override fun continueWith(residenceCode: String) {
        // Must come first, because onCountriesLoaded reads the country back from the client
        // service, not from this argument.
        saveResidenceCode(residenceCode)
        loadingScreenService.showLoadingScreen()
        try {
            disposables.run {
                add(
                    remoteService.getCurrencyCodes().subscribe(
                        this@RegistrationResidencePresenterImpl::onCountriesLoaded
                    ) { handleError(it) }
                )
            }
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    override fun onBack(residenceCode: String) {
        navigation.popToTag(WelcomeController.TAG)
    }

    fun onCountriesLoaded(countries: List<String>) {
        loadingScreenService.hideLoadingScreen()
        // Example: after continuing with "GB", a returned list holding "GB" opens terms of
        // service, and one without it opens proceed detail.
        if (countries.contains(clientService.retrieveModel().countryOfResidence)) {
            navigation.showTermsOfService()
        } else {
            navigation.showRegistrationProceedDetail(error)
        }
    }

    override fun onDialogConfirm() {
        val model = clientService.retrieveModel()
        model.countryOfResidence?.let { continueWith(it) }
    }

    private fun saveResidenceCode(residenceCode: String) {
        val clientModel = clientModel.copy(countryOfResidence = residenceCode)
        clientService.updateModel(clientModel)
    }

    private fun handleError(t: Throwable) {
        try {
            // Only exceptions thrown out of the general handler are caught: host-lookup and
            // timeout failures show a server-unavailable dialog, and others are rethrown.
            errorHandlerService.handleGeneralError(t, "registration")
        } catch (e: Exception) {
            when (e) {
                is UnknownHostException, is SocketTimeoutException -> {
                    dialogService.showServerUnavailable(view)
                }
                else -> throw e
            }
        }
    }
}
