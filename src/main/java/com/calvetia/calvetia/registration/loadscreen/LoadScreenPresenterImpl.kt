/*
 * Loads the country list and turns it into a sorted list of nationality entries stored on a copy
 * of the client model. That model is written back only when saveAndContinue runs. loadCountries
 * subscribes through a CompositeDisposable and reports to the view through onLoadSuccess or
 * onLoadError. A NetworkUnavailableException thrown synchronously shows a network dialog instead.
 * destroy disposes all subscriptions and nulls the view, so any later callbacks do nothing.
 */
package com.calvetia.calvetia.registration.loadscreen

import com.calvetia.calvetia.commonui.searchabledialog.FlagProvider
import com.calvetia.calvetia.commonui.searchabledialog.SearchData
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.local.model.CountryItem
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.client.ClientModel
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.remote.systemsettings.CountriesResponse
import com.calvetia.calvetia.remote.systemsettings.CountryModel
import io.reactivex.disposables.CompositeDisposable

class LoadScreenPresenterImpl(private val navigation: RootNavigationService,
                              view: LoadScreenView?,
                              private val remoteService: RemoteService,
                              private val dialogService: DialogService,
                              private val clientService: ClientService,
                              private val flagProvider: FlagProvider) : LoadScreenPresenter {

    private var view: LoadScreenView? = view
    /**
     * Read once at construction. Nationalities are merged into copies of this model and saved in
     * saveModel.
     */
    private var clientModel: ClientModel = clientService.retrieveModel()

    private val disposables = CompositeDisposable()

    override fun start() {
        loadCountries()
    }

    override fun saveAndContinue() {
        saveModel()
        navigation.showRegistrationResidence(RegistrationErrorState.NO_ERROR)
    }

    override fun loadCountries() {
        try {
            disposables.add(remoteService.getCountryCodes()
                    .subscribe(this::onCountriesLoaded, this::onCountriesError))
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    override fun destroy() {
        // A disposed CompositeDisposable disposes anything added later, so loadCountries has no
        // effect after this call.
        disposables.dispose()
        view = null
    }

    private fun onCountriesError(throwable: Throwable) {
        view?.onLoadError()
    }

    private fun onCountriesLoaded(response: CountriesResponse) {
        // Uses copy, so the client service sees nothing until saveAndContinue.
        clientModel = clientModel.copy(nationalities = mapNationalities(response))
        view?.onLoadSuccess()
    }

    // Keeps only countries that allow registration, sorted by display text
    private fun mapNationalities(countries: CountriesResponse): List<SearchData> {
        // Entries are mapped first because the filter reads registrationAllowed from the built
        // CountryItem.
        return countries
                .entries
                .map { mapCountryItem(it) }
                .filter { it.countryItem.registrationAllowed }
                .sortedBy { it.displayText }
    }

    private fun mapCountryItem(it: MutableMap.MutableEntry<String, CountryModel>): SearchData {
        // The map key fills CountryItem's third argument. A null country or nationality becomes an
        // empty string, and the second argument is always empty.
        val countryItem = CountryItem(it.value.country ?: "", "", it.key, it.value.nationality
                ?: "", it.value.registrationAllowed)
        val displayText = it.value.nationality ?: ""
        // The flag is looked up for every entry, including entries the filter later drops.
        return SearchData(displayText, countryItem, flagProvider.getFlagResource(countryItem))
    }

    private fun saveModel() {
        clientService.updateModel(clientModel)
    }
}
