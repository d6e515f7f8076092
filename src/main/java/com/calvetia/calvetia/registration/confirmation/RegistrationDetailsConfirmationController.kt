/*
 * Shows the registration details for confirmation and passes the submit button, toolbar back and
 * dialog results to a presenter made in onCreateView. After onAttach asks for details, the
 * presenter calls one method per field. Either a show*Line method fills that line's text, or one
 * of several other methods hides one fixed line. Which line each of those hides is set here, not
 * by its name: showLoading hides the street line, for instance.
 */
package com.calvetia.calvetia.registration.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setVisible

class RegistrationDetailsConfirmationController : BaseController, RegistrationDetailsConfirmationView {

    companion object {
        private val TAG = RegistrationDetailsConfirmationController::class.java.simpleName

        // *************************************************
        //  PUBLIC STATIC METHODS
        // *************************************************

        fun getTag(): String {
            return TAG
        }

        /**
         * Builds the controller with an empty Bundle, because this class reads no arguments of its
         * own.
         */
        fun create(): RegistrationDetailsConfirmationController {
            val bundle = Bundle()
            return RegistrationDetailsConfirmationController(bundle)
        }
    }

    // *************************************************
    //  PRIVATE FIELDS
    // *************************************************

    private lateinit var presenter: RegistrationDetailsConfirmationPresenter

    // *************************************************
    //  BaseController
    // *************************************************

    constructor(args: Bundle) : super(args)

    /**
     * Runs on every attach, so the lines are filled again and the country request is sent again
     * each time. It relies on onCreateView having set the presenter.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)

        presenter.loadDetails()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val view =
            inflater.inflate(
                2131558528,
                container,
                false
            )

        // The presenter is built after inflation, so each new view gets a new presenter. The
        // presenter gets this controller as its view and the router for navigation, dialogs and
        // errors.
        val router = router
        presenter = RegistrationDetailsConfirmationPresenterCreator
            .createPresenter(this, router)

        view.findViewById<Toolbar>(R.id.toolbar).setTitle(2131886671)
        view.findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener { onToolbarNavigationClick(it) }

        // The bound reference keeps the presenter that exists at this moment.
        view.findViewById<Button>(R.id.submit_button).setOnClickCallback(presenter!!::submitPressed)

        return view
    }

    /**
     * The presenter is destroyed with the controller, not with the view, and that cancels its
     * pending requests. The isInitialized check covers a controller destroyed before any view was
     * made.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized) presenter.destroy()
    }

    // *************************************************
    //  CONFIRMATION VIEW
    // *************************************************

    override fun showLoading() {
        // Hides the street line; loadDetails calls this when there is no street name.
        view?.findViewById<TextView>(R.id.street_line)?.setGone()
    }

    override fun hideLoading() {
        // Hides the postcode line when there is no postcode.
        view?.findViewById<TextView>(R.id.postcode_line)?.setGone()
    }

    override fun showBackAction() {
        // Hides the nationality line when there is no nationality.
        view?.findViewById<TextView>(R.id.nationality_line)?.setGone()
    }

    override fun showDetailsComplete() {
        // Hides the date-of-birth line when there is no date of birth.
        view?.findViewById<TextView>(R.id.dob_line)?.setGone()
    }

    override fun showErrorState() {
        // Hides the county line when the county is null or empty.
        view?.findViewById<TextView>(R.id.county_line)?.setGone()
    }

    override fun showCountyLine(countyLine: String) {
        // Makes the county line visible before setting its text, undoing showErrorState. If there
        // is no view or no such line, the method returns at once.
        val line = view?.findViewById<TextView>(R.id.county_line)?.apply {
            setVisible()
        } ?: return

        line.text = countyLine
    }

    override fun showEditAction() {
        // Hides the country line when the country lookup finds no country name.
        view?.findViewById<TextView>(R.id.country_line)?.setGone()
    }

    override fun showConfirmAction() {
        // Hides the house line when apartment and house name or number are both blank.
        view?.findViewById<TextView>(R.id.house_line)?.setGone()
    }

    override fun showContinueAction() {
        // Hides the city line when there is no city.
        view?.findViewById<TextView>(R.id.city_line)?.setGone()
    }

    override fun showName(name: String) {
        // Unlike showCountyLine, these setters do not make their line visible again.
        view?.findViewById<TextView>(R.id.name_line)?.text = name
    }

    override fun showCountryLine(countryLine: String) {
        view?.findViewById<TextView>(R.id.country_line)?.text = countryLine
    }

    override fun showDateOfBirth(dobLine: String) {
        view?.findViewById<TextView>(R.id.dob_line)?.text = dobLine
    }

    override fun showNationality(nationality: String) {
        view?.findViewById<TextView>(R.id.nationality_line)?.text = nationality
    }

    override fun showHouseLine(houseLine: String) {
        view?.findViewById<TextView>(R.id.house_line)?.text = houseLine
    }

    override fun showPostcodeLine(postcodeLine: String) {
        view?.findViewById<TextView>(R.id.postcode_line)?.text = postcodeLine
    }

    override fun showStreetLine(streetLine: String) {
        view?.findViewById<TextView>(R.id.street_line)?.text = streetLine
    }

    override fun showCityLine(cityLine: String) {
        view?.findViewById<TextView>(R.id.city_line)?.text = cityLine
    }

    override fun onConfirmed(dialogId: DialogId) {
        // Any confirmed dialog runs the submit flow again, whatever its id.
        presenter.onDialogSubmit()
    }

    override fun onDismissed(dialogId: DialogId) {
        // Dismissing any dialog passes a back press to the hosting activity.
        activity?.onBackPressed()
    }

    // *************************************************
    //  ONCLICK METHODS
    // *************************************************

    private fun onToolbarNavigationClick(view: View) {
        // The returned flag is not used, so nothing else happens when navigation does not handle
        // the press.
        presenter.canGoBack()
    }
}
