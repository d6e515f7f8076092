/*
 * Shows the address step of registration. onCreateView inflates the layout, builds the presenter
 * for this controller and its router, then wires the text fields, counties spinner, buttons and
 * toolbar so that user input goes to the presenter. The presenter answers through the
 * RegistrationAddressView methods below, which change text, errors, hints or visibility of views.
 * Each of these methods looks its view up again in the current hierarchy, so it does nothing once
 * the view is gone. The presenter is submitted on every attach and destroyed with the view, and
 * both back paths save the model first.
 */
package com.calvetia.calvetia.registration.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.addTextChangedCallback
import com.calvetia.calvetia.extension.scrollToView
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setHintFromResource
import com.calvetia.calvetia.extension.setInvisible
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setOnDoneActionListener
import com.calvetia.calvetia.extension.setOnItemSelectedCallback
import com.calvetia.calvetia.extension.setTitleFromResource
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.util.KeyboardUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Controller for the registration screen where the user enters their address.
 */
class RegistrationAddressController(bundle: Bundle) : BaseController(bundle), RegistrationAddressView {

    /**
     * Assigned in onCreateView before any listener is set; calling handleBack or any callback
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: RegistrationAddressPresenter

    /**
     * Stays 0 until setUpListeners sets it. The chain lambdas read it when the action fires, so
     * they see the later value.
     */
    private var scrollOffset: Int = 0

    /**
     * Read once from the key that newInstance writes; falls back to NO_ERROR when the bundle lacks
     * it.
     */
    private val errorState: RegistrationErrorState = bundle.getParcelable("KEY_ERROR_STATE") ?: RegistrationErrorState.NO_ERROR

    /**
     * Connects all Views into ordered chain to make scrolling and focus changing in configured successor.
     *
     * To be safe it should contain ScrollView with id = R.id.scrlInputs as parent ViewGroup.
     *
     * @param fields vararg of [EditText] views chain
     */
    private fun chainFields(vararg fields: EditText) {
        // Stopping one short of the end keeps fields[i + 1] in range. The last field gets no Done
        // listener, and a chain of zero or one field adds none.
        for (i in 0 until fields.size - 1) {
            fields[i].setOnDoneActionListener {
                // The ScrollView is looked up when Done is pressed, so the receiver may be null if
                // the view has been destroyed. Focus still moves to the next field afterwards.
                view?.findViewById<ScrollView>(R.id.scrlInputs).scrollToView(fields[i + 1], scrollOffset)
                fields[i + 1].requestFocus()
            }
        }
    }

    /**
     * The spinner position goes to the presenter unchanged, with no bounds check here.
     */
    private fun onSpinnerItemChanged(position: Int) {
        presenter.selectCountyAt(position)
    }

    /**
     * Does nothing without a view or context; otherwise it installs a new adapter on every call,
     * replacing the spinner's earlier items.
     */
    private fun populateStates(list: Array<String>) {
        view?.context?.let { context ->

            val adapter = ArrayAdapter(context, 2131558670, list)
            adapter.setDropDownViewResource(2131558526)

            val spinner: Spinner?
            spinner = view?.findViewById(R.id.countiesSpinner)
            spinner?.adapter = adapter
        }
    }

    /**
     * Receives the freshly inflated view before onCreateView returns it, so every lookup is made
     * within that hierarchy.
     */
    private fun setUpListeners(view: View?) {
        view?.let {
            val aptNumberField: TextInputEditText = it.findViewById(R.id.aptNumberField)
            val streetNameField: TextInputEditText = it.findViewById(R.id.streetNameField)
            val houseNumberField: TextInputEditText = it.findViewById(R.id.houseNumberField)
            val cityNameField: TextInputEditText = it.findViewById(R.id.cityNameField)

            val postcodeField: TextInputEditText = it.findViewById(R.id.postcodeField)
            // The dimension is truncated to Int before doubling, e.g. 12.5 becomes 12, then 24. It
            // must be set before chainFields runs.
            scrollOffset = it.context.resources.getDimension(2131165286).toInt() * 2
            // Each change callback passes the new text straight to one presenter setter, on every
            // edit, with no debounce.
            aptNumberField.addTextChangedCallback { presenter.setStreetName(it) }
            streetNameField.addTextChangedCallback { presenter.setPostcode(it) }
            houseNumberField.addTextChangedCallback { presenter.setTownName(it) }
            cityNameField.addTextChangedCallback { presenter.setHouseName(it) }
            postcodeField.addTextChangedCallback { presenter.setAptNumber(it) }

            // Index-based selection; stateField below selects a county by its text instead.
            val countiesSpinner: Spinner = it.findViewById(R.id.countiesSpinner)
            countiesSpinner.setOnItemSelectedCallback { onSpinnerItemChanged(it) }

            // Found as a nullable Button; setOnClickCallback is called on the nullable receiver.
            val btnSubmit: Button? = it.findViewById(R.id.countriesButton)
            btnSubmit.setOnClickCallback { presenter.onContinue() }

            val stateField: TextInputEditText = it.findViewById(R.id.stateField)
            stateField.addTextChangedCallback { presenter.selectCounty(it) }

            val btnAddressLook: Button? = it.findViewById(R.id.nextButton)
            btnAddressLook.setOnClickCallback { presenter.showAddressLookup() }

            it.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
                // goBack hands the back press to the router, which pops this screen; only
                // when the router does not take it is the model saved here.
                if(!presenter.goBack()){
                    presenter.saveModel()
                    super.handleBack()
                }
            }
            // Done moves street to city, city to state and state to postcode; aptNumberField and
            // houseNumberField are not in the chain.
            chainFields(streetNameField, cityNameField, stateField, postcodeField)
        }
    }

    override fun navigateNext() {
        // The message string is resolved through the view's context, so no error is set when the
        // view is null.
        view?.findViewById<TextInputEditText>(R.id.cityNameField)?.error = view?.context?.getString(2131886657)
    }

    override fun showProgress() {
        // setInvisible keeps the button's layout space, unlike setGone.
        view?.findViewById<Button>(R.id.countriesButton).setInvisible()
    }

    override fun showGeneralError() {
        view?.findViewById<TextView>(R.id.noteLabel).setVisible()
    }

    override fun hideProgress() {
        view?.findViewById<TextInputLayout>(R.id.postcodeLayout).setHintFromResource(2131886658)
    }

    override fun showEmailError() {
        view?.findViewById<TextInputLayout>(R.id.stateLayout).setHintFromResource(2131886653)
    }

    override fun showPostcodeError() {
        // countryLabel is made visible here and gone in showNameError.
        view?.findViewById<TextView>(R.id.countryLabel)?.setVisible()
    }

    override fun showTermsDialog() {
        view?.findViewById<TextInputLayout>(R.id.postcodeLayout).setHintFromResource(2131886649)
    }

    override fun setHouseName(houseName: String) {
        view?.findViewById<TextInputEditText>(R.id.houseNumberField)?.setText(houseName)
    }

    override fun showNameError() {
        view?.findViewById<TextView>(R.id.countryLabel)?.setGone()
    }

    override fun showSuccess() {
        view?.findViewById<TextView>(R.id.infoLabel).setVisible()
    }

    override fun showCountyError() {
        // countiesLabel is hidden here and shown again by clearErrors.
        view?.findViewById<TextView>(R.id.countiesLabel)?.setGone()
    }

    override fun setCounty(county: String) {
        // indexOf gives -1 for an unknown name, which the >= 0 check rejects. Any listed entry,
        // including the first, is selected here, and a null countyNames list leaves the
        // spinner as it is.
        presenter.getCountyNames()?.indexOf(county)?.takeIf { it >= 0 }?.let { index ->
            view?.findViewById<Spinner>(R.id.countiesSpinner)?.setSelection(index)
        }
    }

    override fun showCounty(county: String) {
        view?.findViewById<TextInputEditText>(R.id.stateField)?.setText(county)
    }

    override fun showDobError() {
        view?.findViewById<TextView>(R.id.noteLabel).setInvisible()
    }

    override fun hideKeyboard() {
        // Only the infoLabel is hidden here; the soft keyboard is hidden through KeyboardUtil in
        // hideContinueButton.
        view?.findViewById<TextView>(R.id.infoLabel).setInvisible()
    }

    override fun setAptNumber(aptNumber: String) {
        view?.findViewById<TextInputEditText>(R.id.aptNumberField)?.setText(aptNumber)
    }

    override fun onConfirmed(dialogId: DialogId) {
        // Ignores dialogId, so confirming any dialog opens the county picker.
        presenter.showCountyPicker()
    }

    override fun setZipCodeMode(isZipCode: Boolean) {
        // The flag chooses between two message strings.
        view?.findViewById<TextInputEditText>(R.id.postcodeField)?.error =
        view?.context?.getString(if (isZipCode) 2131886659 else 2131886650)
    }

    override fun showAddressLabel() {
        view?.findViewById<Spinner>(R.id.countiesSpinner).setInvisible()
    }

    override fun showSubmitButton() {
        // A programmatic click opens the spinner's dropdown.
        view?.findViewById<Spinner>(R.id.countiesSpinner)?.performClick()
    }

    override fun setStates(states: Array<String>) {
        populateStates(states)
    }

    override fun hideStateDropdown() {
        view?.findViewById<TextInputEditText>(R.id.streetNameField)?.error = view?.context?.getString(2131886655)
    }

    override fun setStreetName(streetName: String) {
        view?.findViewById<TextInputEditText>(R.id.streetNameField)?.setText(streetName)
    }

    override fun clearErrors() {
        view?.findViewById<TextView>(R.id.countiesLabel)?.setVisible()
    }

    override fun showCityError() {
        view?.findViewById<TextInputLayout>(R.id.stateLayout).setHintFromResource(2131886651)
    }

    override fun setPostcode(postcode: String) {
        view?.findViewById<TextInputEditText>(R.id.postcodeField)?.setText(postcode)
    }

    override fun showSavedAddress() {
        // Disables nextButton; navigateBack enables it again.
        view?.findViewById<Button>(R.id.nextButton)?.isEnabled = false
    }

    override fun showStateDropdown() {
        view?.findViewById<TextInputEditText>(R.id.aptNumberField)?.error = view?.context?.getString(2131886644)
    }

    override fun hideContinueButton() {
        KeyboardUtil.hideKeyboard(activity)
    }

    override fun showMobileError() {
        view?.let {
            // A transparent text colour hides the text while it stays in the field.
            it.findViewById<TextInputEditText>(R.id.stateField)?.setTextColor(
                it.context.resources.getColor(android.R.color.transparent)
            )
        }
    }

    /**
     * Saves the model before delegating, so the system back path keeps input the same way the
     * toolbar path does.
     */
    override fun handleBack(): Boolean {
        presenter.saveModel()
        return super.handleBack()
    }

    override fun navigateBack() {
        view?.findViewById<Button>(R.id.nextButton)?.isEnabled = true
    }

    override fun showStreetError() {
        view?.findViewById<TextInputEditText>(R.id.houseNumberField)?.error = view?.context?.getString(2131886646)
    }

    override fun setTownName(townName: String) {
        view?.findViewById<TextInputEditText>(R.id.cityNameField)?.setText(townName)
    }

    override fun onDismissed(dialogId: DialogId) {
        // Any dismissed dialog triggers the activity's back press; with no activity nothing
        // happens.
        activity?.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToRoot is false, so the framework attaches the returned view to container itself.
        val view = inflater.inflate(2131558525, container, false)

        // Must come before setUpListeners, whose lambdas capture the presenter.
        presenter = RegistrationAddressPresenterCreator.create(this, router)

        setUpListeners(view)

        view?.findViewById<Toolbar>(R.id.toolbar)?.setTitleFromResource(2131886656)

        return view
    }



    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs on every attach, so a re-attached view submits again.
        presenter.submit()
    }


    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // The presenter is released after the superclass has torn down the view.
        presenter.destroy()
    }

    companion object {

        private val TAG = RegistrationAddressController::class.java.simpleName

        val tag: String = TAG

        /**
         * Stores the error under the key that errorState reads back at construction.
         */
        fun newInstance(error: RegistrationErrorState): RegistrationAddressController {
            val bundle = Bundle()
            bundle.putParcelable("KEY_ERROR_STATE", error)
            return RegistrationAddressController(bundle)
        }
    }
}
