/*
 * Drives the personal-details registration screen as a controller: onCreateView inflates the
 * layout, builds the presenter with the router and the error state read from the bundle, and wires
 * the SSN field; onAttach then requests countries and registers the remaining listeners. User
 * input flows from text-change, click and done-action listeners into presenter calls. The
 * presenter answers through the RegistrationPersonalDetailsView methods, which find views by id
 * and set text, errors, hints, enabled state or visibility. The presenter is a lateinit field, so
 * every listener and view method that touches it needs onCreateView to have run first, and
 * onDestroyView releases it with destroy.
 */
package com.calvetia.calvetia.registration.personaldetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.commonui.searchabledialog.DataInteraction
import com.calvetia.calvetia.commonui.searchabledialog.SearchData
import com.calvetia.calvetia.commonui.searchabledialog.SearchableDialog
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.dialog.datepicker.GlintDatePicker
import com.calvetia.calvetia.extension.addTextChangedCallback
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.extension.scrollToView
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setOnDoneActionListener
import com.calvetia.calvetia.extension.setPatternFormatter
import com.calvetia.calvetia.extension.setTitleFromResource
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.util.KeyboardUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar

class RegistrationPersonalDetailsController(bundle: Bundle) :
    BaseController(bundle), RegistrationPersonalDetailsView {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: RegistrationPersonalDetailsPresenter

    /**
     * Becomes true once onAttach has wired the listeners; this class never sets it back to false.
     */
    private var attached = false

    /**
     * A missing key falls back to an empty string, so fromState always receives a non-null value;
     * the result is computed once, at construction.
     */
    private val errorState = (bundle.getString(KEY_ERROR_STATE) ?: "").let {
        RegistrationErrorState.CREATOR.fromState(it)
    }

    companion object {
        private const val KEY_ERROR_STATE = "KEY_ERROR_STATE"

        /**
         * Stores only the error's state string under KEY_ERROR_STATE, and the constructor turns it
         * back into a RegistrationErrorState through fromState.
         */
        fun newInstance(error: RegistrationErrorState): RegistrationPersonalDetailsController {
            val bundle = Bundle()
            bundle.putString(KEY_ERROR_STATE, error.state)
            return RegistrationPersonalDetailsController(bundle)
        }
    }

    /**
     * Builds a fresh dialog on every call. The filter lambda matches substrings of displayText
     * without regard to case, so the query "ger" keeps an item shown as "Germany", and an empty
     * query keeps every item.
     */
    override fun showSearchableData(searchableData: List<SearchData>) {

        val dialogView = SearchableDialog()

        dialogView.configure(
            searchableData,
            { data: String ->
                searchableData.filter { item: SearchData ->
                    item.displayText.lowercase().contains(data.lowercase())
                }
            },
            object : DataInteraction {
                // Only the item's countryItem is forwarded; the presenter decides what the
                // selection changes.
                override fun onItemSelected(item: SearchData) {
                    presenter.onCountrySelected(item.countryItem)
                }
            }
        )

        // The cast requires the hosting activity to be a MainActivity; any other host throws
        // ClassCastException.
        dialogView.show(
            (activity as MainActivity).supportFragmentManager,
            "SearchableDialog"
        )
    }


    /**
     * Runs from onAttach, after onCreateView has built the presenter that these listeners call.
     */
    private fun setClickListeners(view: View) {

        // Tapping the title field opens its dropdown and hides the keyboard through
        // showCountryError.
        view.findViewById<AutoCompleteTextView>(R.id.titleField).setOnClickListener {
            view.findViewById<AutoCompleteTextView>(R.id.titleField)?.showDropDown()
            showCountryError()
        }

        // The adapter position i is passed on, so the presenter maps it back to the titles array
        // it supplied to showTitles.
        view.findViewById<AutoCompleteTextView>(R.id.titleField)
            .setOnItemClickListener { _, _, i, _ ->
                presenter.onTitleSelected(i)
            }

        // The toolbar title is a string resource referenced by its raw id.
        view.findViewById<Toolbar>(R.id.topBar).setTitleFromResource(2131886699)
        view.findViewById<Toolbar>(R.id.topBar).setNavigationOnClickListener {
            // goBack hands the back press to the router, which pops this screen; only when the
            // router does not take it is the presenter told here.
            if (!presenter.goBack()) {
                // super.handleBack runs after the presenter hears about the back press; its
                // Boolean result is not used here.
                presenter.onBackPressed()

                super.handleBack()
            }
        }

        // Done on the first name field scrolls the middle name field into view instead of
        // submitting.
        view.findViewById<TextInputEditText>(R.id.firstNameField).setOnDoneActionListener {
            view.findViewById<ScrollView>(R.id.scrollView).scrollToView(
                view.findViewById<TextInputEditText>(R.id.middleNameField)
            )
        }

        view.findViewById<TextInputEditText>(R.id.middleNameField).setOnDoneActionListener {
            // The second scrollToView argument is an offset taken from a dimension resource,
            // falling back to 0 when there is no application context.
            view.findViewById<ScrollView>(R.id.scrollView).scrollToView(
                view.findViewById<TextInputEditText>(R.id.lastNameField),
                applicationContext?.resources?.getDimension(2131165286)?.toInt() ?: 0
            )
        }

        // Focus is cleared before the presenter checks the form, so a field still being edited
        // loses focus first. The keyboard is hidden both before and after the submit.
        view.findViewById<Button>(R.id.submitButton).setOnClickListener {
            view.clearFocus()
            showCountryError()
            submitForm()
        }

        // Done on the last name field submits directly, like the submit button but without
        // clearing focus.
        view.findViewById<TextInputEditText>(R.id.lastNameField).setOnDoneActionListener {
            submitForm()
        }

        // The SSN pattern formatter is installed only when the presenter already has a selected
        // country code; the code chooses the pattern, and changes are reported to onSsnChanged.
        presenter.getSelectedCountryCode()?.let { countryCode ->
            view.findViewById<TextInputEditText>(R.id.ssnField)
                .setPatternFormatter('.', countryCode, presenter::onSsnChanged)
        }

        // Text callbacks go to exactly the presenter methods named here: lastNameField feeds
        // onMiddleNameChanged, and middleNameField feeds onLastNameChanged.
        view.findViewById<TextInputEditText>(R.id.lastNameField)
            .addTextChangedCallback(presenter::onMiddleNameChanged)

        view.findViewById<TextInputEditText>(R.id.firstNameField)
            .addTextChangedCallback(presenter::onFirstNameChanged)

        view.findViewById<TextInputEditText>(R.id.middleNameField)
            .addTextChangedCallback(presenter::onLastNameChanged)

        (view.findViewById<Button>(R.id.titleButton)).setOnClickListener { presenter.onTitleClicked() }

        // Opening the nationality choice also empties the SSN field.
        view.findViewById<Button>(R.id.nationalityButton).setOnClickListener {
            presenter.onNationalityClicked()
            view.findViewById<TextInputEditText>(R.id.ssnField).setText("")
        }
    }

    /**
     * Shared by the submit button and the last name done action; the keyboard is hidden after the
     * presenter has handled the submit.
     */
    private fun submitForm() {
        presenter.onSubmitClicked()
        showCountryError()
    }

    /**
     * A null dob leaves the field empty; the keyboard is hidden afterwards.
     */
    override fun showDob(dob: String?) {
        view?.findViewById<TextInputEditText>(R.id.dobField)?.setText(dob)
        showCountryError()
    }

    override fun showFirstName(firstName: String) {
        view?.findViewById<TextInputEditText>(R.id.firstNameField)?.setText(firstName)
    }

    /**
     * Puts a string resource as the error on the date-of-birth field.
     */
    override fun showProgress() {
        view?.findViewById<TextInputEditText>(R.id.dobField)?.error =
            view?.context?.getString(2131886690)
    }

    /**
     * Confirming any dialog leads to onNextClicked, because dialogId is not checked.
     */
    override fun onConfirmed(dialogId: DialogId) = presenter.onNextClicked()


    /**
     * The date picker gets the title, the upper limit and the preselected day, month index and
     * year; the lower limit and the year range keep the picker's defaults.
     */
    override fun showDatePicker(
        maxValidLimit: Calendar,
        day: Int,
        monthIndex: Int,
        year: Int
    ) =
        GlintDatePicker.newInstance(
            (activity as MainActivity).getString(R.string.date_of_birth),
            maxValidLimit, day = day, monthIndex = monthIndex, year = year, callback = presenter::onDateSelected
        ).show((activity as MainActivity).supportFragmentManager, "date_picker")


    override fun showSsn(formattedSsn: String?) {
        view?.findViewById<TextInputEditText>(R.id.ssnField)?.setText(formattedSsn)
    }

    /**
     * The message appears as the error on the title field.
     */
    override fun showSsnError() {
        view?.findViewById<AutoCompleteTextView>(R.id.titleField)?.error =
            view?.context?.getString(2131886700)
    }

    /**
     * Focuses the SSN field and scrolls it into view; if the controller has no view, nothing
     * happens.
     */
    override fun showDobError() {
        view?.findViewById<TextInputEditText>(R.id.ssnField)
            ?.let {
                it.requestFocus()
                view?.findViewById<ScrollView>(R.id.scrollView).scrollToView(it)
            }
    }

    /**
     * Only moves focus to the SSN field.
     */
    override fun showNationalityPicker() {
        view?.findViewById<TextInputEditText>(R.id.ssnField)?.requestFocus()
    }

    /**
     * Replaces the SSN layout hint with one string resource; hideProgress sets a different one on
     * the same layout.
     */
    override fun hideKeyboard() {
        view?.findViewById<TextInputLayout>(R.id.ssnLayout)?.hint =
            view?.context?.getString(2131886697)
    }

    override fun showMiddleName(middleName: String) {
        view?.findViewById<TextInputEditText>(R.id.middleNameField)?.setText(middleName)
    }

    override fun hideProgress() {
        view?.findViewById<TextInputLayout>(R.id.ssnLayout)?.hint =
            view?.context?.getString(2131886698)
    }

    /**
     * Each dropdown row uses a layout resource given by its raw id; with no context, no adapter is
     * set.
     */
    override fun showTitles(titles: Array<String>) {
        view?.context?.let {
            ArrayAdapter(it, 2131558456, titles).also { adapter ->
                view?.findViewById<AutoCompleteTextView>(R.id.titleField)?.setAdapter(adapter)
            }
        }
    }

    /**
     * Changes the enabled state of the nationality button, as do disableSubmitButton,
     * showFirstNameError and showLastNameError.
     */
    override fun enableSubmitButton() {
        view?.findViewById<Button>(R.id.nationalityButton)?.isEnabled = true
    }

    override fun disableSubmitButton() {
        view?.findViewById<Button>(R.id.nationalityButton)?.isEnabled = false
    }

    override fun showLastName(lastName: String) {
        view?.findViewById<TextInputEditText>(R.id.lastNameField)?.setText(lastName)
    }

    /**
     * Same effect as enableSubmitButton: the nationality button becomes enabled.
     */
    override fun showFirstNameError() {
        view?.findViewById<Button>(R.id.nationalityButton)?.isEnabled = true
    }

    /**
     * Same effect as disableSubmitButton: the nationality button becomes disabled.
     */
    override fun showLastNameError() {
        view?.findViewById<Button>(R.id.nationalityButton)?.isEnabled = false
    }

    /**
     * The error is shown on the nationality field.
     */
    override fun showSsnHint() {
        view?.findViewById<TextInputEditText>(R.id.nationalityField)?.error =
            view?.context?.getString(2131886696)
    }

    /**
     * The presenter is told first, and then the base class decides whether the back press is
     * consumed.
     */
    override fun handleBack(): Boolean {
        presenter.onBackPressed()
        return super.handleBack()
    }

    /**
     * The message appears as the error on the last name field.
     */
    override fun showMiddleNameError() {
        view?.findViewById<TextInputEditText>(R.id.lastNameField)?.error =
            view?.context?.getString(2131886694)
    }

    override fun showTitle(title: String) {
        view?.findViewById<AutoCompleteTextView>(R.id.titleField)?.setText(title)
    }

    /**
     * A null drawableId keeps whatever compound drawables the field already has. Otherwise the
     * drawable goes on the left side, and the other three sides are cleared.
     */
    override fun showNationality(nationalityLabel: String, drawableId: Int?) {
        view?.findViewById<TextInputEditText>(R.id.nationalityField)?.let {
            it.setText(nationalityLabel)
            drawableId?.let { resId ->
                it.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(it.context, resId), null, null, null
                )
            }
        }
    }

    /**
     * The message appears as the error on the first name field.
     */
    override fun showNationalityError() {
        view?.findViewById<TextInputEditText>(R.id.firstNameField)?.error =
            view?.context?.getString(2131886691)
    }

    /**
     * Only hides the soft keyboard for the activity; many handlers above call it for just that
     * effect.
     */
    override fun showCountryError() {
        KeyboardUtil.hideKeyboard(activity)
    }

    /**
     * Only "US" and "CA" set an SSN error, each with its own string. Any other code leaves the
     * field unchanged and logs an error message.
     */
    override fun showCountryCode(countryCode: String) {
        when (countryCode) {
            "US" -> view?.findViewById<TextInputEditText>(R.id.ssnField)?.error =
                view?.context?.getString(2131886693)
            "CA" -> view?.findViewById<TextInputEditText>(R.id.ssnField)?.error =
                view?.context?.getString(2131886692)
            else -> "Unknown country code for SSN error".logErrorMessage("RegistrationPersonalDetailsController")
        }
    }

    /**
     * The message appears as the error on the middle name field.
     */
    override fun finishRegistration() {
        view?.findViewById<TextInputEditText>(R.id.middleNameField)?.error =
            view?.context?.getString(2131886695)
    }

    /**
     * Dismissing any dialog sends a back press to the activity.
     */
    override fun onDismissed(dialogId: DialogId) {
        activity?.onBackPressed()
    }

    /**
     * Countries are requested with the activity as context before setClickListeners reads
     * getSelectedCountryCode.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.loadCountries(activity as Context)
        setClickListeners(view)
        attached = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val view = inflater.inflate(2131558533, container, false)
        // The presenter must exist before the listeners below and in onAttach reference it.
        presenter = RegistrationPersonalDetailsPresenterCreator.create(this, router, errorState)

        showCountryError()

        // Done on the SSN field calls onDobClicked rather than moving focus.
        view?.findViewById<TextInputEditText>(R.id.ssnField)?.setOnDoneActionListener(presenter::onDobClicked)

        // Keep the cursor at the end of the SSN text when the field is tapped
        view?.findViewById<TextInputEditText>(R.id.ssnField)?.setOnClickCallback {
            // With 11 characters in the field, for example, the selection is set to index 11, just
            // after the last character.
            val textStringSize = view.findViewById<TextInputEditText>(R.id.ssnField).text.toString().length
            view.findViewById<TextInputEditText>(R.id.ssnField)
                .setSelection(textStringSize)
        }

        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // The presenter is destroyed after the base class tears down the view, and it is only
        // built again when onCreateView runs.
        presenter.destroy()
    }

    override fun hideNextButton() {
        // Applies setVisible to the SSN layout; the receiver is null when the controller has no
        // view.
        view?.findViewById<TextInputLayout>(R.id.ssnLayout).setVisible()
    }

}
