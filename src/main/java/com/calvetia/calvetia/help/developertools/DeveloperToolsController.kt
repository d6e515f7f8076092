/*
 * Developer screen for choosing the backend base URL: a spinner offers six fixed environments plus
 * a custom entry, and a Save button hands the chosen URL to the presenter. The controller keeps
 * the current choice in baseUrl and updates it from spinner selections or, when the text field is
 * unlocked, from the typed text. Save is enabled from the validity of baseUrl when the view is
 * created and after each selection. The presenter is created in onCreateView because onAttach,
 * which runs later, starts it.
 */
package com.calvetia.calvetia.help.developertools

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ArrayAdapter
import android.widget.Button

import androidx.appcompat.widget.AppCompatSpinner

import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.commonui.GlintEditText
import com.calvetia.calvetia.extension.setOnItemSelectedCallback
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.navigation.NavigationRoutingHelper
import com.calvetia.calvetia.util.EndpointUtil

class DeveloperToolsController : BaseController(), DeveloperToolsView {
    private lateinit var presenter: DeveloperToolsPresenter

    /**
     * Starts as the endpoint currently in use, until a spinner selection or the unlocked text
     * field replaces it.
     */
    private var baseUrl: String = EndpointUtil.getBaseUrl()

    override fun onAttach(view: View) {
        super.onAttach(view)

        presenter.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val rootView = inflater.inflate(
            R.layout.controller_developer_tools,
            container,
            false
        )

        presenter = DeveloperToolsPresenterCreator.createPresenter(
            this,
            NavigationRoutingHelper.findChildRouter(this)
        )

        setupBackendSpinner(rootView)
        setupListeners(rootView)
        updateSaveButton()

        return rootView
    }

    /**
     * Positions follow the index order of backendValues in setupBackendSpinner, so position 3,
     * labelled "Dev U.S.", sets the fourth fixed URL; the text field is locked first so that only
     * the custom entry unlocks it again.
     */
    private fun onSpinnerItemChanged(position: Int) {
        view?.findViewById<GlintEditText>(R.id.o1)?.isEnabled = false
        when (position) {
            0 -> baseUrl = "https://api.staging.wallet.example/api/"
            1 -> baseUrl = "https://api.staging.us.wallet.example/api/"
            2 -> baseUrl = "https://api.dev.wallet.example/api/"
            3 -> baseUrl = "https://api.dev.us.wallet.example/api/"
            4 -> baseUrl = "https://api.wallet.example/api/"
            5 -> baseUrl = "https://api.prod.us.wallet.example/api/"
            // baseUrl is left as it was here; Save reads the typed text back while the field is
            // unlocked.
            6 -> {
                // "Custom" only unlocks the text field and fills in its placeholder text
                view?.findViewById<GlintEditText>(R.id.o1)?.isEnabled = true
                view?.findViewById<GlintEditText>(R.id.o1)
                    ?.setText(view?.context?.getString(R.string.custom_environment))
            }
        }

        updateSaveButton()
    }

    private fun setupListeners(view: View) {
        // Text is read only while the field is unlocked, so a fixed choice ignores anything left
        // in it; an invalid URL makes the click do nothing.
        view.findViewById<Button>(R.id.N0)?.setOnClickCallback {
            val customField = view.findViewById<GlintEditText>(R.id.o1)
            if (customField?.isEnabled == true) {
                baseUrl = customField.text?.toString().orEmpty()
            }
            if (URLUtil.isValidUrl(baseUrl)) {
                presenter.saveEndpoint(baseUrl)
            }
        }
    }

    private fun setupBackendSpinner(view: View) {
        // The order of these labels must match the positions handled in onSpinnerItemChanged.
        val backendValues = arrayOf(
            "Staging E.U.", "Staging U.S.", "Dev E.U.", "Dev U.S.", "Prod E.U.", "Prod U.S.", "Custom"
        )
        val spinnerAdapter = ArrayAdapter(view.context, R.layout.view_spinner, backendValues)
        spinnerAdapter.setDropDownViewResource(R.layout.view_spinner_item)
        view.findViewById<AppCompatSpinner>(R.id.D)?.adapter = spinnerAdapter
        view.findViewById<AppCompatSpinner>(R.id.D)?.setOnItemSelectedCallback(::onSpinnerItemChanged)
    }


    /**
     * Checks baseUrl rather than the typed text, so while the custom entry is selected the button
     * follows the last stored URL.
     */
    private fun updateSaveButton() {
        val saveButton = view?.findViewById<Button>(R.id.N0)
        saveButton?.isEnabled = URLUtil.isValidUrl(baseUrl)
    }

    companion object
}
