/*
 * Hosts the loading screen shown while payment instruments are fetched for card activation.
 * Dependencies are injected and the presenter is built in onCreateView. A fetch starts on each
 * attach, and the presenter is released in onDestroy. The presenter reports back through
 * ActivateCardLoadingView, and the single-button dialog routes here: confirm retries the fetch and
 * dismiss finishes the activity.
 */
package com.calvetia.calvetia.card.activate.loading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.main.MainActivity

class ActivateCardLoadingController :
    BaseController(),
    ActivateCardLoadingView {

    lateinit var cardScreensDataService: CardScreensDataService
    private lateinit var presenter: ActivateCardLoadingPresenter

    companion object {

        private val tag: String = ActivateCardLoadingController::class.java.simpleName
    }

    override fun onConfirmed(dialogId: DialogId) {
        presenter.fetchPaymentInstruments()
    }

    override fun onDismissed(dialogId: DialogId) {
        finishActivity()
    }

    override fun showErrorToast() {
        Toast.makeText(applicationContext, applicationContext?.getString(R.string.error_session_expired), Toast.LENGTH_LONG).show()
    }

    fun finishActivity() {
        activity?.finish()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs on every attach, so coming back to this screen starts a new fetch. The presenter
        // already exists because onCreateView runs before attach.
        presenter.fetchPaymentInstruments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        // Injection above must come before the presenter is built, since the lateinit
        // cardScreensDataService is passed to the creator.
        val view = inflater.inflate(
            R.layout.controller_activate_card_loading,
            container,
            false
        )
        presenter = ActivateCardLoadingPresenterCreator.create(this, router, cardScreensDataService)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers a controller destroyed before onCreateView ever ran.
        if (::presenter.isInitialized) presenter.destroy()
    }
}
