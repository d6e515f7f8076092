/*
 * Runs the country-loading step of registration and hands the work to a presenter that
 * onCreateView builds. The presenter starts loading each time the view attaches and is torn down
 * when the view is destroyed. Results arrive through the LoadScreenView callbacks. On success the
 * presenter saves the data and moves on. On failure the ProgressBar is swapped for a LinearLayout
 * whose button retries. Confirming the network dialog restarts loading, and dismissing it finishes
 * the activity.
 */
package com.calvetia.calvetia.registration.loadscreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId

/**
 * Silences warnings for the view and dialogId parameters that these handlers ignore.
 */
@Suppress("UNUSED_PARAMETER")
class LoadScreenController : BaseController(), LoadScreenView {

    private lateinit var presenter: LoadScreenPresenter

    companion object {
        val tag: String = LoadScreenController::class.java.simpleName

        fun newInstance() = LoadScreenController()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.view_load_screen, container, false)

        // The presenter is lateinit, so this must run before onAttach or onDestroyView, which
        // would otherwise throw UninitializedPropertyAccessException.
        presenter = LoadScreenPresenterCreator.create(this, router)

        setupListeners(view)

        return view
    }

    private fun setupListeners(view: View) {
        view.findViewById<Button>(R.id.d0).setOnClickListener(this::onRetryClicked)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // Every attach starts a new request, so reattaching reloads the countries.
        presenter.start()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)

        // Disposes pending subscriptions and clears the presenter's view reference, so results
        // that arrive late reach no view.
        presenter.destroy()
    }

    private fun onRetryClicked(view: View) {
        retryLoading()
    }

    private fun closeScreen() {
        activity?.finish()
    }

    override fun onLoadSuccess() {
        presenter.saveAndContinue()
    }

    override fun onLoadError() {
        // Uses safe calls because view is null after destruction.
        view?.findViewById<ProgressBar>(R.id.J4)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.n2)?.visibility = View.VISIBLE
    }

    /**
     * Confirming the dialog reruns start(), which issues a fresh loadCountries() call.
     */
    override fun onConfirmed(dialogId: DialogId) {
        presenter.start()
    }

    override fun onDismissed(dialogId: DialogId) {
        closeScreen()
    }

    /**
     * Reverses the visibility swap from onLoadError so the ProgressBar shows while the new request
     * runs.
     */
    fun retryLoading() {
        view?.findViewById<LinearLayout>(R.id.n2)?.visibility = View.GONE
        view?.findViewById<ProgressBar>(R.id.J4)?.visibility = View.VISIBLE
        presenter.loadCountries()
    }
}
