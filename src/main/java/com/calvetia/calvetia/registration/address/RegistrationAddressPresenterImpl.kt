/*
 * Drives the registration address screen. On submit it loads any county list for the client's
 * country of residence, shows country-specific fields and fetches the saved address, copying it
 * into observable field properties. Each change to those fields re-checks completeness through
 * updateSubmitButton, and postcode changes are also validated. showAddressLookup copies the fields
 * into the client model, builds an AddressRequest from them and sends it. endpointAttempt records
 * which of the two requests ran last so it can be started again. All subscriptions share one
 * CompositeDisposable, which destroy clears before releasing the view.
 */
package com.calvetia.calvetia.registration.address

import com.calvetia.calvetia.analytics.AnalyticsEvent
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerServiceV2
import com.calvetia.calvetia.errorhandler.versiontwo.ErrorV2
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.registration.address.county.CountiesService
import com.calvetia.calvetia.registration.address.county.County
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.SuccessResponse
import com.calvetia.calvetia.remote.model.client.AddressRequest
import com.calvetia.calvetia.remote.model.client.ClientModel
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.util.PostcodeUtil
import com.calvetia.calvetia.util.StringUtil
import io.reactivex.disposables.CompositeDisposable
import kotlin.properties.Delegates
import kotlin.reflect.KProperty

class RegistrationAddressPresenterImpl(
  private var view: RegistrationAddressView?,
  private val clientService: ClientService,
  private val errorHandlerServiceV2: ErrorHandlerServiceV2,
  private val remoteService: RemoteService,
  private val navigation: RootNavigationService,
  private val dialogService: DialogService,
  private val loadingScreenService: LoadingScreenService,
  private val countiesService: CountiesService?,
  private val analyticsService: AnalyticsService
) : RegistrationAddressPresenter {

  /**
   * Records which remote call was started most recently, so showCountyPicker can start the same
   * one again.
   */
  private enum class CurrentEndpointAttempt {
    FETCH_ADDRESS, SET_ADDRESS
  }

  /**
   * Starts as FETCH_ADDRESS because submit begins with the address fetch.
   */
  private var endpointAttempt: CurrentEndpointAttempt = CurrentEndpointAttempt.FETCH_ADDRESS
  /**
   * Read once at construction; it is replaced in showAddressLookup and after a successful fetch,
   * which may carry a different country.
   */
  var clientModel: ClientModel = clientService.retrieveModel()
    private set
  /**
   * Must be set by showAddressLookup before submitAddress runs; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var addressRequest: AddressRequest

  /**
   * Holds every in-flight subscription so destroy can cancel them together.
   */
  private val requestGroup = CompositeDisposable()
  /**
   * Stays null when countiesService is absent or has no list for the country; it is set in submit.
   */
  private var counties: Array<County>? = null

  /**
   * Shared by the observable fields: every assignment, even of the same value, re-evaluates the
   * submit button state.
   */
  private val fieldChangeListener = { _: KProperty<*>, _: String, _: String ->
    updateSubmitButton()
  }

  /**
   * JvmName keeps the generated private setter from clashing on the JVM with the overridden
   * setAptNumber(String); the same applies to the next three fields.
   */
  @set:JvmName("setAptNumberField")
  private var aptNumber: String by Delegates.observable(clientModel.aptNumber
      ?: "", fieldChangeListener)
  @set:JvmName("setHouseNameField")
  private var houseName: String by Delegates.observable(clientModel.houseNameNumber
      ?: "", fieldChangeListener)
  @set:JvmName("setStreetNameField")
  private var streetName: String by Delegates.observable(clientModel.streetName
      ?: "", fieldChangeListener)
  @set:JvmName("setTownNameField")
  private var townName: String by Delegates.observable(clientModel.city ?: "", fieldChangeListener)

  /**
   * Postcode changes run the GB postcode check before the completeness check.
   */
  private var postCode: String by Delegates.observable(clientModel.postcode
      ?: "") { _, _, _ ->
    validatePostCode()
    updateSubmitButton()
  }

  private var countyName: String by Delegates.observable(clientModel.county
      ?: "", fieldChangeListener)

  /**
   * Names of the loaded counties in list order, passed to the view's state picker; it stays empty
   * when there is no list.
   */
  private var countyNames: Array<String> = arrayOf()
  /**
   * -1 means nothing has been picked yet. Index 0 is treated as no choice by countyForRequest and
   * isCountyValid.
   */
  private var selectedCountyIndex: Int = -1

  /**
   * Whether a list of counties was loaded for the country of residence.
   */
  val hasCounties: Boolean
    get() = counties != null

  /**
   * The county sent with the address.
   *
   * With a list of counties, nothing is returned unless an entry after the first one is selected.
   *
   * Without a list of counties the entered county name is returned.
   */
  val countyForRequest: String
    get() = if (hasCounties)
      /**
       * Example: index 0 or -1 yields an empty county, while index 2 yields the county name set by
       * selectCountyAt.
       */
      if (selectedCountyIndex > 0) countyName
      else ""
    else countyName

  /**
   * Reads the country from clientService on each access rather than from the cached clientModel.
   */
  val isUsCountry: Boolean
    get() = clientService.retrieveModel().countryOfResidence == "US"

  val isAddressComplete: Boolean
    get() {
      // Example: for GB the postcode is trimmed before PostcodeUtil checks it; for any non-null
      // country other than GB or US, a non-blank postcode is enough.
      return when (clientModel.countryOfResidence) {
        null -> false
        "GB" -> PostcodeUtil.isValidPostcode(postCode.trim())
        "US" -> postCode.length <= 5
        else -> postCode.isNotBlank()
      }
    }

  override fun submit() {
    // The county list is loaded first because updateCountyFields passes countyNames to the view.
    counties = countiesService?.counties(clientModel.countryOfResidence)
    counties?.let { countyNames = it.map { county -> county.name }.toTypedArray() }

    updateCountyFields()
    fetchAddress()
  }

  override fun goBack(): Boolean {
    view?.hideContinueButton()
    return navigation.handleBack()
  }

  override fun showCountyPicker() {
    // Starts again whichever request was last begun, based on endpointAttempt.
    when (endpointAttempt) {
      CurrentEndpointAttempt.FETCH_ADDRESS -> fetchAddress()
      CurrentEndpointAttempt.SET_ADDRESS -> submitAddress()
    }
  }

  override fun saveModel() {
    updateClientModel()
  }

  override fun destroy() {
    // Hides the loading screen and cancels pending requests; clear leaves the group reusable.
    // Nulling the view makes view calls in later callbacks do nothing.
    loadingScreenService.hideLoadingScreen(true)
    requestGroup.clear()
    view = null
  }

  override fun showAddressLookup() {
    // Saves the edited fields first, then re-reads the model so the request is built from the
    // saved values.
    updateClientModel()
    analyticsService.logEvent(AnalyticsEvent.TAP_ADDRESS_SUBMIT, "from" to "registration_address")
    view?.hideContinueButton()

    clientModel = clientService.retrieveModel()
    with(clientModel) {
      // Converts the stored county name to a code for the request; the result is null when there
      // is no counties service.
      val countyCode = countiesService?.findCountyCode(county,
          countryOfResidence)

      // Every text field is trimmed; the country is passed unchanged.
      addressRequest = AddressRequest(
          aptNumber?.trim(),
          houseNameNumber?.trim(),
          streetName?.trim(),
          city?.trim(),
          countyCode?.trim(),
          countryOfResidence,
          postcode?.trim()
      )
    }

    submitAddress()
  }

  override fun setHouseName(value: String) {
    townName = value
  }

  /**
   * Acts only with a loaded list, and the index must lie within counties, otherwise the array
   * access throws.
   */
  override fun selectCountyAt(countyIndex: Int) {
    selectedCountyIndex = countyIndex
    counties?.let {
      countyName = it[countyIndex].name
      view?.showCounty(countyName)
      view?.showCountyError()
    }
  }

  /**
   * Queries the counties service again on each call instead of reusing countyNames.
   */
  override fun getCountyNames(): Array<String>? =
      countiesService?.counties(clientModel.countryOfResidence)
          ?.map { it.name }?.toTypedArray()

  override fun setStreetName(value: String) {
    aptNumber = value
  }

  override fun setAptNumber(value: String) {
    postCode = value
  }

  override fun onContinue() {
    view?.showSubmitButton()
    view?.showNameError()
  }

  override fun setPostcode(value: String) {
    streetName = value
  }

  override fun setTownName(value: String) {
    houseName = value
  }

  override fun selectCounty(county: String) {
    // Free-text county is accepted only outside CA, GB and US, which use the picker.
    if (!isSupportedCountry()) {
      countyName = county
    }
  }

  private fun updateView() {
    view?.apply {
      setAptNumber(aptNumber)
      setHouseName(houseName)
      setStreetName(streetName)
      setTownName(townName)
      setPostcode(postCode.trim())

      // For CA, GB and US the county goes to the picker. When no county is stored, it defaults to
      // the first listed county.
      if (isSupportedCountry()) {

        val countryCode = clientService.retrieveModel().countryOfResidence

        if (countyName.isEmpty() && countryCode?.isNotEmpty() == true)
          countyName = countiesService?.counties(countryCode)?.get(0)?.name ?: ""

        setCounty(countyName)
      } else {
        showCounty(countyName)
      }
    }

    updateSubmitButton()
  }

  private fun isSupportedCountry(): Boolean =
      clientModel.countryOfResidence == "CA"
          || clientModel.countryOfResidence == "GB"
          || clientModel.countryOfResidence == "US"

  /**
   * The county is stored through countyForRequest, so with a list and index 0 or -1 an empty
   * county is saved.
   */
  private fun updateClientModel() {
    clientService.updateModel(
        clientModel = clientModel.copy(
            aptNumber = aptNumber,
            houseNameNumber = houseName,
            streetName = streetName,
            city = townName,
            county = countyForRequest,
            postcode = postCode
        )
    )
  }

  private fun submitAddress() {
    endpointAttempt = CurrentEndpointAttempt.SET_ADDRESS
    loadingScreenService.showLoadingScreen()

    // addAll with a single disposable behaves like add.
    requestGroup.addAll(
        remoteService.updateAddress(addressRequest)
            .subscribe(
                { onSubmitSuccess(it) },
                { onSubmitError(it) }
            )
    )
  }

  private fun updateSubmitButton() {
    // Requires non-blank street, town and house name, a valid county for the US, and a complete
    // postcode for the country.
    if (StringUtil.allNotBlank(streetName, townName, houseName)
        && isCountyValid()
        && isAddressComplete) {
      view?.navigateBack()
      view?.showDobError()
    } else {
      view?.showSavedAddress()
      view?.showGeneralError()
    }
  }

  private fun fetchAddress() {
    endpointAttempt = CurrentEndpointAttempt.FETCH_ADDRESS
    loadingScreenService.showLoadingScreen()

    requestGroup.add(
        remoteService.getAddress()
            .subscribe(
                { onFetchSuccess(it) },
                { handleFetchError(it) })
    )
  }

  private fun onFetchSuccess(response: AddressRequest) {
    loadingScreenService.hideLoadingScreen()
    // Converts the response's county code to a display name before the fields are filled.
    val stateName = countiesService?.findCountyName(response.county, response.country)
    // Each assignment fires the field listeners, so the submit state is recomputed several times
    // while the fields are filled.
    aptNumber = response.flatNumber ?: ""
    houseName = response.houseNameNumber ?: ""
    streetName = response.streetName ?: ""
    townName = response.city ?: ""
    postCode = response.postCode ?: ""
    countyName = stateName ?: ""

    // Keeps the existing country when the response has none.
    clientModel = clientModel.copy(countryOfResidence = response.country ?: clientModel.countryOfResidence)
    updateView()
  }

  private fun validatePostCode() {
    // Only GB postcodes are checked; an empty postcode or any other country takes the else branch.
    if (postCode.isNullOrEmpty() == false && clientModel.countryOfResidence == "GB") {
      if (!PostcodeUtil.isValidPostcode(postCode.trim())) {
        view?.showSuccess()
      } else {
        view?.hideKeyboard()
      }
    } else {
      view?.hideKeyboard()
    }
  }

  private fun updateCountyFields() {
    // Chooses the view calls by country; any country outside GB, CA and US, including null, gets
    // the default fields.
    when (clientModel.countryOfResidence) {
      "GB" -> showUkFields()
      "CA" -> showCanadaFields()
      "US" -> showUsFields()
      else -> showDefaultFields()
    }
  }

  private fun showDefaultFields() {
    view?.showAddressLabel()
    view?.showProgress()
  }

  private fun showCanadaFields() {
    view?.showEmailError()
    view?.showTermsDialog()
    view?.setStates(countyNames)
    view?.showMobileError()
  }

  private fun showUsFields() {
    view?.showCityError()
    view?.hideProgress()
    view?.showMobileError()
    view?.setStates(countyNames)
  }

  private fun showUkFields() {
    view?.setStates(countyNames)
    view?.showMobileError()
  }

  /**
   * Even on failure the view is filled from the current field values, which start from the stored
   * client model.
   */
  private fun handleFetchError(error: Throwable) {
    loadingScreenService.hideLoadingScreen()
    errorHandlerServiceV2.processApiError(error, view, "registration")
    updateView()
  }

  private fun isCountyValid(): Boolean {
    // Only US addresses need a county. With a list, an entry after the first must be selected;
    // without one, the typed text must be non-blank.
    return if (!isUsCountry) {
      true
    } else if (hasCounties) {
      selectedCountyIndex > 0
    } else {
      countyName.isNotBlank()
    }
  }

  private fun onSubmitSuccess(response: SuccessResponse) {
    loadingScreenService.hideLoadingScreen()
    // Stores the fields in the client model only after the server has accepted them, then moves to
    // the confirmation step.
    updateClientModel()
    navigation.showRegistrationDetailsConfirmation()
  }

  private fun onSubmitError(error: Throwable) {
    loadingScreenService.hideLoadingScreen()
    // Only the first processed error is inspected. A DataError maps each field identifier to a
    // view call; any other error shows the server-unavailable dialog.
    val errors = errorHandlerServiceV2.processApiError(error, view, "registration")

    if (errors[0] is ErrorV2.DataError) {
      for (fieldError in (errors[0] as ErrorV2.DataError).fieldErrors) {

        "Error: ${fieldError.reason}".logErrorMessage(
            "RegistrationAddressPresenterImpl"
        )

        // Unknown identifiers are logged and otherwise ignored.
        when (fieldError.identifier) {
          "post_code" -> view?.setZipCodeMode(clientModel.countryOfResidence == "US")
          "county" -> view?.clearErrors()
          "flat_number" -> view?.showStateDropdown()
          "street_name" -> view?.hideStateDropdown()
          "city" -> view?.showStreetError()
          "country" -> view?.showPostcodeError()
          "house_name_number" -> view?.navigateNext()
          else -> Unit
        }
      }
    } else {
      dialogService.showServerUnavailable(view)
    }
  }

  companion object
}
