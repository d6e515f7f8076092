/*
 * Drives the personal-details step of registration: it loads name titles from local settings, then
 * the nationality list and the client's saved details from the server, fills the view, checks the
 * entries and submits them. Loading is chained: loadCountries reads settings, whose success starts
 * the nationality fetch, whose success starts the details fetch, which writes the result into the
 * ClientService model and pushes it to the view. Input handlers set observed properties whose
 * observers rerun updateSubmitState, and that enables the submit button only while every required
 * field is valid. Submission saves the fields to ClientService, builds a request from the stored
 * model and opens the address step on success; all RxJava subscriptions live in one
 * CompositeDisposable that destroy disposes.
 */
package com.calvetia.calvetia.registration.personaldetails

import android.content.Context
import com.calvetia.calvetia.analytics.AnalyticsEvent
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.commonui.searchabledialog.FlagProvider
import com.calvetia.calvetia.commonui.searchabledialog.SearchData
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerServiceV2
import com.calvetia.calvetia.errorhandler.versiontwo.ErrorV2
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.local.LocalService
import com.calvetia.calvetia.local.model.CountryItem
import com.calvetia.calvetia.locale.LocaleService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.SuccessResponse
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.remote.model.client.PersonalDetailsRequest
import com.calvetia.calvetia.remote.systemsettings.CountriesResponse
import com.calvetia.calvetia.remote.systemsettings.SettingsResponse
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import io.reactivex.disposables.CompositeDisposable
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.properties.Delegates
import kotlin.reflect.KProperty

class RegistrationPersonalDetailsPresenterImpl(
    private val localService: LocalService,
    private var view: RegistrationPersonalDetailsView?,
    private val clientService: ClientService,
    private val navigation: RootNavigationService,
    private val registrationError: RegistrationErrorState,
    private val errorHandler: ErrorHandlerServiceV2,
    private val localeService: LocaleService,
    private val remoteService: RemoteService,
    private val flagProvider: FlagProvider,
    private val dialogService: DialogService,
    private val loadingScreen: LoadingScreenService,
    private val analytics: AnalyticsService
) : RegistrationPersonalDetailsPresenter {

    companion object {
        /**
         * Minimum age in years, used both for the date picker bounds and, through
         * restoreDateOfBirth, to shift a stored date.
         */
        private const val MIN_AGE = 18

        /**
         * Field identifiers matched against the server's field errors in onSubmitError; an
         * identifier not listed here is only logged.
         */
        private const val SSN_JSON_KEY = "ssn"
        private const val NATIONALITY_JSON_KEY = "nationality"
        private const val DOB_JSON_KEY = "dob"
        private const val TITLE_JSON_KEY = "title"
        private const val FIRST_NAME_JSON_KEY = "first_name"
        private const val MIDDLE_NAME_JSON_KEY = "middle_names"
        private const val LAST_NAME_JSON_KEY = "last_name"
    }

    /**
     * Picked date parts as the date picker gives them, so the month is zero-based (0 for January);
     * all three stay null until a date is set, which keeps submit disabled.
     */
    private var selectedDay: Int? = null
    private var selectedMonth: Int? = null
    private var selectedYear: Int? = null
    private var dateOfBirth: DateOfBirth? = null
    /**
     * Mirrors the last enabled state sent to the view, so the view is only told when the state
     * actually changes.
     */
    private var submitEnabled = false
    /**
     * Kept after the nationality fetch so findCountry can turn a two-letter code from the server
     * back into a CountryItem; null until that fetch succeeds.
     */
    private var countriesResponse: CountriesResponse? = null
    /**
     * Records which request was last started, so onNextClicked repeats that same request after a
     * failure.
     */
    private var endpointAttempt: CurrentEndpointAttempt = CurrentEndpointAttempt.FETCH_NAME

    private enum class CurrentEndpointAttempt {
        FETCH_NAME,
        FETCH_NATIONALITIES
    }

    /**
     * Ignores the old and new values and just revalidates, so any edit to an observed text field
     * updates the submit button.
     */
    private val updateTextFieldListener: (KProperty<*>, String, String) -> Unit = { _, _, _ -> updateSubmitState() }

    private val disposables = CompositeDisposable()

    var firstName: String by Delegates.observable("", updateTextFieldListener)
    /**
     * Plain property, not observed, because the middle name plays no part in the validity check.
     */
    var middleName: String = ""
    var lastName: String by Delegates.observable("", updateTextFieldListener)
    /**
     * Setting null clears the view with an empty text and no flag; a non-null item also looks up
     * its flag resource.
     */
    var selectedNationality: CountryItem? by Delegates.observable<CountryItem?>(null) { _, _, item ->
        val nationality = item?.nationality ?: ""
        val nationalityFlagId = item?.let { flagProvider.getFlagResource(item) }
        view?.showNationality(nationality, nationalityFlagId)
    }
    /**
     * When the title list arrives, a title already stored on the client model is mapped to its
     * index, with 0 when it is not in the list; setting the index also reruns validation through
     * its own observer.
     */
    var titles: Array<String> by Delegates.observable(arrayOf("")) { _, _, value ->
        view?.showTitles(value)

        clientModel.title?.let {
            val idx = value.indexOf(it)
            selectedTitleIndex = if (idx < 0) 0 else idx
        }
    }
    var selectedTitleIndex: Int by Delegates.observable(0) { _, _, _ ->
        updateSubmitState()
    }
    var ssn: String by Delegates.observable("", updateTextFieldListener)

    /**
     * Declared after the delegated properties; their observers read clientModel only when a
     * property is later assigned, by which time it is set.
     */
    private var clientModel = clientService.retrieveModel()

    /**
     * Starts from whatever the stored model holds and is refreshed in populateFields after the
     * nationality fetch has copied the mapped list into clientModel.
     */
    private var nationalities: List<SearchData>? = clientModel.nationalities

    override fun onDateSelected(day: Int, monthIndex: Int, year: Int) {
        setDateOfBirth(day, monthIndex, year)
    }

    override fun goBack(): Boolean {
        view?.showCountryError()
        return navigation.handleBack()
    }

    /**
     * Retry entry point: repeats the nationality fetch or the details fetch, whichever was started
     * last.
     */
    override fun onNextClicked() {
        when (endpointAttempt) {
            CurrentEndpointAttempt.FETCH_NAME -> fetchName()
            CurrentEndpointAttempt.FETCH_NATIONALITIES -> fetchNationalities()
        }
    }

    override fun onBackPressed() {
        saveToClient()
    }

    /**
     * Disposing stops pending callbacks; nulling the view makes any later view?. call do nothing.
     */
    override fun destroy() {
        disposables.dispose()
        view = null
    }

    /**
     * Saves the current fields first so the request below is built from the just-updated
     * ClientService model; names are trimmed and the date, nationality code and identity number
     * are taken from that model.
     */
    override fun onNationalityClicked() {
        saveToClient()

        analytics.logEvent(
            AnalyticsEvent.TAP_PERSONAL_DETAILS_SUBMIT,
            "from" to "registration_personal_details"
        )

        val currentClientModel = clientService.retrieveModel()
        val personalDetails = PersonalDetailsRequest(
            name = PersonalDetailsRequest.Name(
                title = currentClientModel.title,
                firstName = currentClientModel.firstName?.trim(),
                middleNames = currentClientModel.middleName?.trim(),
                lastName = currentClientModel.lastName?.trim()
            ),
            dob = currentClientModel.dob?.getRemoteDate(),
            nationality = currentClientModel.nationality?.alphaTwoCode,
            identityNumber = currentClientModel.ssn?.trim()
        )

        submitPersonalDetails(personalDetails)
    }

    override fun onTitleClicked() {
        // Does nothing until a nationality list exists, which is after the nationality fetch has
        // run and populateFields has copied it.
        nationalities?.let {
            view?.showSearchableData(it)
            if (isUsOrCanadaResident()) view?.showDobError()
        }
    }

    override fun getSelectedCountryCode(): String? {
        // Returns a dash pattern for US and CA residents and null for any other or missing country
        // of residence.
        return when (clientModel.countryOfResidence) {
            "US" -> "...-..-...."
            "CA" -> "...-...-..."
            else -> null
        }
    }

    override fun onCountrySelected(countryItem: CountryItem) {
        selectedNationality = countryItem
        updateSubmitState()
        if (isUsOrCanadaResident()) view?.showNationalityPicker()
    }

    override fun onFirstNameChanged(name: String) {
        firstName = name
    }

    /**
     * The picker opens on the saved day, month and year when set; otherwise it defaults to the
     * date MIN_AGE years and one day before today, while the latest pickable date is MIN_AGE years
     * back plus one day.
     */
    override fun onSubmitClicked() {
        // latest date that can be picked: MIN_AGE years back, plus one day
        val maxDate = Calendar.getInstance().apply {
            add(Calendar.YEAR, -MIN_AGE)
            add(
                Calendar.DAY_OF_YEAR,
                1
            )
        }
        val prevYearDate = Calendar.getInstance().apply {
            add(Calendar.YEAR, -MIN_AGE)
            add(Calendar.DATE, -1)
        }
        view?.showDatePicker(
            maxDate,
            selectedDay ?: prevYearDate.get(Calendar.DAY_OF_MONTH),
            selectedMonth ?: prevYearDate.get(Calendar.MONTH),
            selectedYear ?: prevYearDate.get(Calendar.YEAR)
        )
    }

    /**
     * The context is not used; the chain starts from the stored country of residence.
     */
    override fun loadCountries(context: Context) {
        fetchSettings(clientModel.countryOfResidence)
    }

    private fun fetchNationalities() {
        // The attempt is recorded before the request, so a failure leaves onNextClicked pointing
        // at this fetch.
        endpointAttempt = CurrentEndpointAttempt.FETCH_NATIONALITIES
        loadingScreen.showLoadingScreen()
        disposables.add(remoteService.getCountryCodes()
            .subscribe({ countries ->
                onNationalitiesLoaded(countries)
            }, { error ->
                onNationalitiesError(error)
            }))
    }

    /**
     * Stores the raw response for findCountry, copies the sorted SearchData list into clientModel,
     * then continues the chain with the details fetch.
     */
    private fun onNationalitiesLoaded(nationalities: CountriesResponse) {
        loadingScreen.hideLoadingScreen()
        countriesResponse = nationalities
        clientModel = clientModel.copy(nationalities = mapNationalities(nationalities))
        fetchName()
    }

    private fun onNationalitiesError(error: Throwable) {
        loadingScreen.hideLoadingScreen()
        errorHandler.processApiError(error, view, "registration")
    }

    override fun onTitleSelected(index: Int) {
        selectedTitleIndex = index
    }

    /**
     * Dashes are stripped before storing, so "123-45-6789" becomes "123456789", the form
     * isSsnValid counts.
     */
    override fun onSsnChanged(input: String) {
        val ssnString = input.replace("-", "")
        ssn = ssnString.trim()
    }

    override fun onMiddleNameChanged(name: String) {
        lastName = name
    }

    override fun onDobClicked() {
        if (submitEnabled) {
            onNationalityClicked()
        }
        view?.showCountryError()
    }

    override fun onLastNameChanged(name: String) {
        middleName = name
    }

    /**
     * Keeps the zero-based month as given, formats the date in the locale's MEDIUM style for
     * display and revalidates.
     */
    override fun setDateOfBirth(dayOfMonth: Int, monthOfYear: Int, year: Int) {
        selectedDay = dayOfMonth
        selectedMonth = monthOfYear
        selectedYear = year

        val calendar = Calendar.getInstance()
        calendar.set(year, monthOfYear, dayOfMonth)
        val date = DateFormat.getDateInstance(DateFormat.MEDIUM, localeService.getLocale()).format(calendar.time)

        view?.showDob(date)

        updateSubmitState()
    }

    fun getTitlesForCountry(
        settings: SettingsResponse,
        countryOfResidence: String?
    ): Array<String> {
        // Take the nameTitles entry whose countries list contains the country of residence,
        // and if none matches, fall back to the entry listed for "default"
        val matchedTitles =
            settings.nameTitles?.filterNotNull()?.firstOrNull { title ->
                title.countries?.any { it == countryOfResidence } ?: false
            } ?: settings.nameTitles?.filterNotNull()?.find { title ->
                title.countries?.any {
                    it == "default"
                } ?: false
            }

        // Null titles inside the chosen entry become empty strings; with no matching entry and no
        // default entry the result is an empty array.
        return (matchedTitles?.titles ?: ArrayList()).map { it ?: "" }.toTypedArray()
    }

    /**
     * On success the titles are set before the nationality fetch starts; on failure the title list
     * falls back to one empty entry and the chain stops here.
     */
    private fun fetchSettings(countryOfResidence: String?) {
        disposables.add(
            localService
                .loadSettings()
                .subscribe({
                    titles = getTitlesForCountry(it, countryOfResidence)
                    fetchNationalities()
                }, {
                    "FieldError retrieving titles from json file".logErrorMessage(
                        "RegistrationPersonalDetailsController"
                    )
                    titles = arrayOf("")
                }))
    }

    /**
     * Writes the server's details into ClientService and then reads the model back, so clientModel
     * matches what is stored.
     */
    private fun applyPersonalDetails(personalDetails: PersonalDetailsRequest) {
        val updatedClientModel = clientModel.copy(
            title = personalDetails.name?.title,
            firstName = personalDetails.name?.firstName?.trim(),
            middleName = personalDetails.name?.middleNames?.trim(),
            lastName = personalDetails.name?.lastName?.trim(),
            ssn = personalDetails.identityNumber?.trim(),
            dob = personalDetails.dob?.run {
                // A date of birth is only built when the date string is non-empty and a
                // nationality code exists, because that code is also the Locale language argument.
                if (isNotEmpty() && personalDetails.nationality != null) {
                    DateOfBirth(
                        this,
                        Locale(personalDetails.nationality)
                    )
                } else {
                    null
                }
            },
            nationality = findCountry(personalDetails.nationality ?: "")
        )
        clientService.updateModel(updatedClientModel)

        clientModel = clientService.retrieveModel()
    }

    private fun findCountry(nationality: String): CountryItem? {
        return countriesResponse?.let {
            // A missing or unknown code yields null, so no nationality counts as chosen.
            val country = it[nationality] ?: return null
            CountryItem(
                enShortName = country.country ?: "",
                numCode = "",
                alphaTwoCode = nationality,
                nationality = country.nationality ?: "",
                registrationAllowed = country.registrationAllowed
            )
        }
    }

    private fun fetchName() {
        endpointAttempt = CurrentEndpointAttempt.FETCH_NAME
        loadingScreen.showLoadingScreen()

        disposables.add(remoteService.getPersonalDetails().subscribe({
            onNameLoaded(it)
        }, {
            onNameError(it)
        }))
    }

    /**
     * Each map key is the two-letter code and each value supplies the names; the list is sorted by
     * the displayed nationality text, and numCode is always empty.
     */
    private fun mapNationalities(countries: CountriesResponse): List<SearchData> {
        return countries.map {
            val countryItem = CountryItem(
                enShortName = it.value.country ?: "",
                numCode = "",
                alphaTwoCode = it.key,
                nationality = it.value.nationality ?: "",
                registrationAllowed = it.value.registrationAllowed
            )
            SearchData(
                displayText = it.value.nationality ?: "",
                countryItem = countryItem,
                drawable = flagProvider.getFlagResource(countryItem)
            )
        }.sortedBy { it.displayText }
    }

    private fun onNameError(error: Throwable) {
        loadingScreen.hideLoadingScreen()
        errorHandler.processApiError(error, view, "registration")
    }

    private fun onNameLoaded(request: PersonalDetailsRequest) {
        loadingScreen.hideLoadingScreen()
        applyPersonalDetails(request)
        populateFields()
    }

    /**
     * Reads the title by index, so selectedTitleIndex must lie within titles; the index-setting
     * paths here store 0 when a title is not found.
     */
    private fun saveToClient() {
        val newClientModel = clientModel.copy(
            title = titles[selectedTitleIndex],
            firstName = firstName,
            middleName = middleName,
            lastName = lastName,
            ssn = ssn,
            dob = dateOfBirth,
            nationality = selectedNationality
        )
        clientService.updateModel(newClientModel)
    }

    /**
     * The date is restored before the text fields, and updateSubmitState runs last, once every
     * field has been filled from the model.
     */
    private fun populateFields() {
        dateOfBirth = clientModel.dob
        view?.showCountryError()

        // Refreshes the searchable list from clientModel, which onNationalitiesLoaded has just
        // updated.
        nationalities = clientModel.nationalities

        setTitle(clientModel.title ?: "")

        restoreDateOfBirth(true)

        fillFirstName()
        fillMiddleName()
        fillLastName()
        fillNationality()
        fillSsn()
        updateResidenceFields()

        updateSubmitState()
    }

    /**
     * The SSN is only restored for CA and US residents and is shown formatted for the country of
     * residence.
     */
    private fun fillSsn() {
        if (clientModel.countryOfResidence == "CA" ||
            clientModel.countryOfResidence == "US"
        ) {
            view?.hideNextButton()

            if (clientModel.ssn != null) {
                ssn = clientModel.ssn!!
                view?.showSsn(SsnFormatter.format(ssn, clientModel.countryOfResidence))
            }
        }
    }

    private fun fillNationality() {
        // Goes through onCountrySelected so the nationality is shown and validation reruns as if
        // the user had picked it.
        clientModel.nationality?.let {
            onCountrySelected(it)
        }
    }

    private fun setTitle(title: String) {
        // A title missing from the list falls back to index 0, as when the titles load.
        selectedTitleIndex = titles.indexOf(title).let { if (it < 0) 0 else it }
        view?.showTitle(title)
    }

    private fun fillMiddleName() {
        if (clientModel.middleName != null) {
            middleName = clientModel.middleName!!
            view?.showMiddleName(clientModel.middleName!!)
        }
    }

    private fun fillLastName() {
        if (clientModel.lastName != null) {
            lastName = clientModel.lastName!!
            view?.showLastName(clientModel.lastName!!)
        }
    }

    private fun fillFirstName() {
        if (clientModel.firstName != null) {
            firstName = clientModel.firstName!!
            view?.showFirstName(clientModel.firstName!!)
        }
    }

    /**
     * With true the stored date is shown as it is; with false it is first moved back MIN_AGE years
     * before being set.
     */
    private fun restoreDateOfBirth(roll_back_selected_to_18: Boolean) {
        clientModel.dob?.let {
            val calendar = it.getCalendar()
            if (!roll_back_selected_to_18) {
                calendar.add(
                    Calendar.YEAR,
                    -MIN_AGE
                )
            }
            setDateOfBirth(
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.YEAR)
            )
        }
    }

    /**
     * Shows the loading screen until either the success or the error callback hides it.
     */
    private fun submitPersonalDetails(personalDetailsRequest: PersonalDetailsRequest) {
        loadingScreen.showLoadingScreen()

        disposables.addAll(remoteService.updatePersonalDetails(personalDetailsRequest).subscribe({
            onSubmitSuccess(it)
        }, {
            onSubmitError(it)
        }))
    }

    /**
     * The response body is not read; success always moves to the address step.
     */
    private fun onSubmitSuccess(response: SuccessResponse) {
        loadingScreen.hideLoadingScreen()

        navigation.showRegistrationAddress(registrationError)
    }

    private fun onSubmitError(error: Throwable) {
        loadingScreen.hideLoadingScreen()

        // Only the first processed error decides the handling: a DataError is walked field by
        // field, and anything else shows the server-unavailable dialog.
        val errors = errorHandler.processApiError(error, view, "registration")

        when (val e = errors[0]) {
            is ErrorV2.DataError -> {
                for (err in e.fieldErrors) {
                    "Error: ${err.reason}".logErrorMessage(
                        "RegistrationPersonalDetailsPresenterImpl"
                    )

                    // Each known identifier triggers one view call; identifiers not in the
                    // companion constants are only logged.
                    when (err.identifier) {
                        SSN_JSON_KEY -> view?.showCountryCode(clientModel.countryOfResidence ?: "")
                        NATIONALITY_JSON_KEY -> view?.showSsnHint()
                        DOB_JSON_KEY -> view?.showProgress()
                        TITLE_JSON_KEY -> view?.showSsnError()
                        FIRST_NAME_JSON_KEY -> view?.showNationalityError()
                        MIDDLE_NAME_JSON_KEY -> view?.finishRegistration()
                        LAST_NAME_JSON_KEY -> view?.showMiddleNameError()
                    }
                }
            }
            else -> dialogService.showServerUnavailable(view)
        }
    }

    private fun updateResidenceFields() {
        when (clientModel.countryOfResidence) {
            "CA" -> view?.hideKeyboard()
            "US" -> view?.hideProgress()
        }
    }

    /**
     * Returns early while any date part is missing. The month gets one added because it is stored
     * zero-based, so a January pick (0) is passed as 1.
     */
    private fun updateSubmitState() {
        val day =
            selectedDay ?:
                return hideSubmitButton()
        val month =
            selectedMonth?.let { it + 1 } ?:
                return hideSubmitButton()
        val year =
            selectedYear ?:
                return hideSubmitButton()
        dateOfBirth = create(year, month, day, localeService.getLocale())
        // Index 0 does not count as a chosen title, so a title list that starts with "" forces a
        // real pick.
        val valid =
            firstName.isNotEmpty() &&
                    lastName.isNotEmpty() &&
                    selectedTitleIndex > 0 &&
                    selectedNationality != null &&
                    dateOfBirth?.isAdult() == true &&
                    isSsnValid()

        if (valid) {
            showSubmitButton()
        } else {
            hideSubmitButton()
        }
    }

    /**
     * For US and CA residents the SSN must be exactly nine characters that parse as an unsigned
     * long, so "123456789" passes and "12345678a" fails; for anyone else it always passes.
     */
    fun isSsnValid() = if (isUsOrCanadaResident()) ssn.length == 9 && ssn.toULongOrNull() != null else true

    fun isUsOrCanadaResident(): Boolean =
        listOf(
            "US",
            "CA"
        ).contains(clientModel.countryOfResidence)

    /**
     * Since submitEnabled starts false, the first hide leaves the view untouched.
     */
    private fun hideSubmitButton() {
        if (submitEnabled) {
            submitEnabled = false
            view?.disableSubmitButton()
        }
    }

    private fun showSubmitButton() {
        if (!submitEnabled) {
            submitEnabled = true
            view?.enableSubmitButton()
        }
    }
}
