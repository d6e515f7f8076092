/*
 * Hosts the Jumio registration step as a Conductor controller. create packs the error state into a
 * Bundle, and the constructor reads it back, falling back to NO_ERROR. onCreateView inflates the
 * layout, builds the presenter and wires the Next button to it. onAttach and onDestroyView forward
 * to the presenter's start and destroy. Because the presenter is lateinit, neither can run before
 * onCreateView.
 */
package com.calvetia.calvetia.registration.jumio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.registration.RegistrationErrorState

class RegistrationJumioController(bundle: Bundle) : BaseController(bundle),RegistrationJumioView {

    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        val TAG: String = RegistrationJumioController::class.java.simpleName

        /**
         * Bundle key that create writes and the errorState field reads.
         */
        private const val KEY_ERROR_STATE = "KEY_ERROR_STATE"

        fun create(errorState: RegistrationErrorState): Controller {
            val bundle = Bundle()
            bundle.putParcelable(KEY_ERROR_STATE, errorState)
            return RegistrationJumioController(bundle)
        }
    }

    private val errorState: RegistrationErrorState =
        bundle.getParcelable(KEY_ERROR_STATE) ?: RegistrationErrorState.NO_ERROR

    /**
     * Rebuilt on each onCreateView, so a recreated view gets a fresh presenter.
     */
    private lateinit var presenter: RegistrationJumioPresenter

    private fun onNextButtonClick(view: View) {
        presenter.onNextClicked()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.screen_registration_jumio, container, false)
        presenter =
                RegistrationJumioPresenterCreator.create(this, router, errorState)

        view.findViewById<Button>(R.id.button_jumio_next).setOnClickListener(::onNextButtonClick)

        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // The presenter drops its view reference here.
        presenter.destroy()
    }

}
