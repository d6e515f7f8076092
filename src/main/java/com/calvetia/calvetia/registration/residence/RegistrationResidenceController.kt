/*
 * Lets the user pick a country of residence during registration and passes the chosen code to a
 * presenter on continue or back. onCreateView injects services from the main activity, builds the
 * presenter with them and binds the listeners, and each onAttach notifies the presenter.
 * showCountries receives the country list and a preselected code. Both that preselection and a
 * pick from the searchable dialog go through showCountry, which records the code and updates the
 * name and flag.
 */
package com.calvetia.calvetia.registration.residence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.commonui.searchabledialog.DataInteraction
import com.calvetia.calvetia.commonui.searchabledialog.FlagProvider
import com.calvetia.calvetia.commonui.searchabledialog.SearchData
import com.calvetia.calvetia.commonui.searchabledialog.SearchableDialog
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.local.model.CountryItem
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService

class RegistrationResidenceController(bundle: Bundle) : BaseController(bundle), RegistrationResidenceView {

    companion object {
        val simpleName: String = RegistrationResidenceController::class.java.simpleName

        private const val KEY_ERROR_STATE = "KEY_ERROR_STATE"

        fun newInstance(error: RegistrationErrorState): RegistrationResidenceController = RegistrationResidenceController(Bundle().apply {
            putParcelable(KEY_ERROR_STATE, error)
        })
    }

    private val errorState = bundle.getParcelable<RegistrationErrorState>(KEY_ERROR_STATE) ?: RegistrationErrorState.NO_ERROR

    private lateinit var presenter: RegistrationResidencePresenter

    /**
     * Sorted by display name in showCountries. showCountryList reads it, so the country field
     * needs showCountries to have run first, or the lateinit read throws.
     */
    private lateinit var residenceList: List<CountryItem>
    /**
     * Set only by showCountry; stays empty until a country is shown.
     */
    private var selectedCountryOfResidenceCode: String = ""

    /**
     * Set by injection at the top of onCreateView, before the presenter creator reads them.
     */
    lateinit var toastsService : ToastsService
    lateinit var alertsService : AlertsService
    lateinit var loginEmailPassErrorService: LoginEmailPassErrorService

    lateinit var redirectService: RedirectService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {

        (activity as MainActivity).mainActivityComponent.inject(this)

        val view = inflater.inflate(R.layout.fragment_registration_residence, container, false)

        // Relies on the injection above, because reading an unset lateinit service would throw.
        presenter = RegistrationResidencePresenterCreator.createPresenter(this, router, alertsService, toastsService, loginEmailPassErrorService, redirectService, errorState)

        bindClickListeners(view)

        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs on every attach, not only the first, so the presenter hears about each return of
        // the view.
        presenter.onAttach()
    }

    private fun bindClickListeners(view: View) {
        view.findViewById<Button>(R.id.btn_continue).setOnClickListener {
            onContinueClick(it)
        }

        view.findViewById<LinearLayout>(R.id.ll_country_of_residence).setOnClickListener {
            onCountryFieldClick(it)
        }

        view.findViewById<Toolbar>(R.id.toolBar).setNavigationOnClickListener {
            onBackClick(it)
        }
    }

    private fun onContinueClick(view: View) {
        // Sends the stored code even when no country has been shown yet.
        presenter.continueWith(selectedCountryOfResidenceCode)
    }

    private fun onCountryFieldClick(view: View) {
        showCountryList()
    }

    private fun onBackClick(view: View) {
        // When the presenter reports false, back falls through to the override below, which still
        // forwards the selection.
        if (!this.presenter.canNavigateBack()) {
            handleBack()
        }
    }

    /**
     * Returning true reports the back event as handled after giving the presenter the current
     * selection.
     */
    override fun handleBack(): Boolean {
        presenter.onBack(this.selectedCountryOfResidenceCode)
        return true
    }

    /**
     * Records the code even without a view. The text and flag update only while a view exists, and
     * the flag keeps its previous image when no flag resource is found.
     */
    private fun showCountry(countryItem: CountryItem) {
        selectedCountryOfResidenceCode = countryItem.alphaTwoCode
        view?.let { view ->
            view.findViewById<TextView>(R.id.tv_country_name)?.apply {
                text = countryItem.enShortName
            }

            FlagProvider().getFlagResource(countryItem)?.let {
                view.findViewById<ImageView>(R.id.iv_country_flag).apply {
                    setImageDrawable(ContextCompat.getDrawable(view.context, it))
                }
            }
        }
    }

    override fun onConfirmed(dialogId: DialogId) {
        presenter.onDialogConfirm()
    }

    override fun onDismissed(dialogId: DialogId) {
        // Treats a dismissed dialog as a back press on the hosting activity.
        this.activity?.onBackPressed()
    }

    fun showCountryList() {
        if (view != null) {

            val searchData = ArrayList<SearchData>()
            for (item in residenceList) {
                searchData.add(SearchData(item.enShortName, item, FlagProvider().getFlagResource(item)))
            }

            val searchableDialog = SearchableDialog()
            // The filter always runs over the full list and lowercases both sides for a
            // case-insensitive substring match, so searching "GER" keeps Algeria, Germany and
            // Niger.
            searchableDialog.configure(searchData, { search ->
            searchData.filter {
                it.displayText.lowercase().contains(search.lowercase())
            }
            },
                object : DataInteraction {
                    override fun onItemSelected(searchData: SearchData) {
                        showCountry(searchData.countryItem)
                    }
                })

            val mainActivity = activity as MainActivity
            searchableDialog.show(
                mainActivity.supportFragmentManager,
                "SearchableDialog"
            )
        }
    }

    override fun showCountries(countries: List<CountryItem>, selectedCountryOfResidenceInfo: String) {
        // Only the dialog list is sorted. The lookup below searches the list as received and takes
        // its first match, and when nothing matches the current selection stays unchanged.
        this.residenceList = countries.sortedBy { it.enShortName }
        val countryOfResidence = countries.find { it.alphaTwoCode == selectedCountryOfResidenceInfo }

        countryOfResidence?.let {
            showCountry(it)
        }
    }

}
