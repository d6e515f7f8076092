/*
 * Runs the mobile-number registration screen as a Conductor controller that forwards user input to
 * a presenter and exposes view methods for the presenter to call back. onCreateView injects the
 * services, builds the presenter through RegistrationMobilePresenterCreator, then wires the
 * country picker, both number fields, the submit button and the toolbar. Any country change or
 * keystroke sends the cached country codes and both edit texts to presenter.validateMobileFields.
 * Dialog callbacks are relayed to the presenter, except a dismissal, which finishes the host
 * activity.
 */
package com.calvetia.calvetia.registration.mobile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.addTextChangedCallback
import com.calvetia.calvetia.extension.removeWhitespace
import com.calvetia.calvetia.extension.setTextEditable
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import javax.inject.Inject

class RegistrationMobileController : BaseController(Bundle()), RegistrationMobileDetailView {

    @Inject
    lateinit var alertsService: AlertsService

    @Inject
    lateinit var toastsService: ToastsService

    @Inject
    lateinit var loginEmailPassErrorService: LoginEmailPassErrorService

    @Inject
    lateinit var redirectService: RedirectService

    @Inject
    lateinit var activityService: ActivityService

    /**
     * Rebuilt in every onCreateView and released in onDestroyView, so a presenter exists only
     * while the controller has a view.
     */
    private lateinit var presenter: RegistrationMobilePresenter
    private var countryPicker: CountryCodePicker? = null
    /**
     * Cached picker selection, null until readCountryCode first runs; these fields outlive the
     * view, so a recreated view can have its picker set back to the same country.
     */
    private var countryNameCode: String? = null
    private var countryCode: String? = null

    /**
     * Conductor creates the view before attaching it, so the presenter built in onCreateView
     * already exists when start runs here.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.start()
        activityService.deactivate()
    }

    override fun onCreateView(inflator: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflator.inflate(R.layout.screen_registration_mobile, container, false)
        val router = router
        presenter = RegistrationMobilePresenterCreator.createPresenter(
            this,
            router,
            alertsService,
            toastsService,
            loginEmailPassErrorService,
            redirectService
        )
        countryPicker = view.findViewById(R.id.countryCodePicker)
        countryPicker?.setOnCountryChangeListener { onCountryChanged() }
        // Only true once a country was read on an earlier view, so the new picker shows that
        // earlier country's name code instead of its default.
        if (countryCode != null) {
            countryPicker?.setCountryForNameCode(countryNameCode)
        }
        setListeners(view)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.registration_mobile_title)
        toolbar.setNavigationOnClickListener { onNavigationClick() }
        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }

    override fun onRestoreViewState(view: View, savedViewState: Bundle) {
        super.onRestoreViewState(view, savedViewState)
        presenter.start()
    }

    override fun setMobileNumber(mobile: String) {
        view?.findViewById<TextInputEditText>(R.id.enterMobile)?.let { mobileEditText ->
            mobileEditText.setTextEditable(mobile)
        }
        view?.findViewById<TextInputEditText>(R.id.enterMobileVerify)?.let { verifyEditText ->
            verifyEditText.setTextEditable(mobile)
        }
    }

    override fun submitMobile() {
        // Unlike the submit button listener, this path passes the typed text without calling
        // removeWhitespace.
        val mobile = view?.findViewById<TextInputEditText>(R.id.enterMobile)?.text.toString()
        presenter.submitMobile(countryCode, mobile)
    }

    override fun clearError() {
        val mobileInputLayout = view?.findViewById<TextInputLayout>(R.id.enterMobileLayout)
        mobileInputLayout?.error = ""
    }

    override fun showAlreadyExistsError() {
        // The activity is needed to resolve the string resource, so nothing is shown while
        // detached.
        activity?.let { activity ->
            val errorMessage = activity.getString(R.string.page_registration_mobile_already_existed)
            view?.findViewById<TextInputLayout>(R.id.enterMobileLayout)?.error = errorMessage
        }
    }

    override fun enableSubmitButton() {
        view?.findViewById<Button>(R.id.submitButton)?.isEnabled = true
    }

    override fun displayErrorMessage(errorMessage: String) {
        view?.findViewById<TextInputLayout>(R.id.enterMobileLayout)?.error = errorMessage
    }

    override fun disableSubmitButton() {
        view?.findViewById<Button>(R.id.submitButton)?.isEnabled = false
    }

    override fun onConfirmed(dialogId: DialogId) {
        presenter.onDialogConfirmed()
    }

    override fun onCancelled(dialogId: DialogId) {
        presenter.onDialogCancelled(dialogId)
    }

    /**
     * Any dismissed dialog, whatever its id, finishes the whole host activity rather than only
     * this screen.
     */
    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }

    override fun onPrimaryClicked(dialogId: DialogId) {
        presenter.onDialogPositiveClick(dialogId)
    }

    override fun onSecondaryClicked(dialogId: DialogId) {
        presenter.onDialogNegativeClick(dialogId)
    }

    /**
     * Moves the picker to the given ISO name code, then re-reads the picker so the cached codes
     * match what it now shows.
     */
    override fun setCountryCode(isoCountryCode: String?) {
        view?.findViewById<CountryCodePicker>(R.id.countryCodePicker)?.setCountryForNameCode(isoCountryCode)
        readCountryCode()
    }

    /**
     * Saves the cached country code and the typed number before Conductor's default back handling,
     * whose result is returned unchanged.
     */
    override fun handleBack(): Boolean {
        presenter.saveMobileState(
            countryCode,
            view?.findViewById<TextInputEditText>(R.id.enterMobile)?.text.toString()
        )

        return super.handleBack()
    }

    /**
     * With the CountryCodePicker library the name code is the ISO code such as "IN" and the
     * country code is the dialling code such as "91"; both become null if no picker was found.
     */
    private fun readCountryCode() {
        countryNameCode = countryPicker?.selectedCountryNameCode
        countryCode = countryPicker?.selectedCountryCode
    }

    /**
     * Does nothing without a view; otherwise hands both cached codes and the two edit texts to the
     * presenter.
     */
    private fun refreshMobileFields() {
        view?.let {
            presenter.validateMobileFields(
                countryCode,
                countryNameCode,
                it.findViewById(R.id.enterMobile),
                it.findViewById(R.id.enterMobileVerify)
            )
        }
    }

    /**
     * Both fields share one callback, so an edit to either re-runs validation.
     */
    private fun setListeners(view: View) {
        view.findViewById<TextInputEditText>(R.id.enterMobile)
            .addTextChangedCallback { onInputChanged() }

        view.findViewById<TextInputEditText>(R.id.enterMobileVerify)
            .addTextChangedCallback { onInputChanged() }

        view.findViewById<Button>(R.id.submitButton).setOnClickListener {
            view.findViewById<TextInputEditText>(R.id.enterMobile)
                .text.toString().removeWhitespace().let { mobile ->
                    presenter.submitMobile(countryCode, mobile)
                }
        }
    }

    /**
     * Runs this controller's handleBack only when the presenter reports it has not already dealt
     * with back navigation.
     */
    private fun onNavigationClick() {
        if (!presenter.isBackHandled) {
            handleBack()
        }
    }

    private fun onCountryChanged() {
        // The cache must be refreshed before validating, or validation would see the previous
        // country.
        readCountryCode()
        refreshMobileFields()
    }

    private fun onInputChanged() {
        refreshMobileFields()
    }

    companion object {
        val TAG: String = RegistrationMobileController::class.java.simpleName

        fun create(): Controller {
            return RegistrationMobileController()
        }
    }
}
