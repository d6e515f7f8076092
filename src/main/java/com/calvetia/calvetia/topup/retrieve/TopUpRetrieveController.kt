/*
 * Hosts the top-up retrieve screen as a Conductor controller. onCreateView injects services from
 * the activity component and builds the presenter, onAttach starts loading, and onDestroyView
 * tears the presenter down. It also answers the single-button dialogs the presenter shows:
 * confirming retries the load and dismissing closes the activity.
 */
package com.calvetia.calvetia.topup.retrieve

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService

import javax.inject.Inject

class TopUpRetrieveController : BaseController(), TopUpRetrieveView {

    companion object {
        val TAG = TopUpRetrieveController::class.java.simpleName

        fun newInstance(): TopUpRetrieveController {
            return TopUpRetrieveController()
        }
    }

    @Inject
    lateinit var alertsService: AlertsService
    @Inject
    lateinit var toastsService: ToastsService
    @Inject
    lateinit var loginEmailPassErrorService: LoginEmailPassErrorService
    @Inject
    lateinit var redirectService: RedirectService

    private lateinit var presenter: TopUpRetrievePresenter

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs on every attach, so coming back to this screen fetches the bank loads again. The
        // lateinit presenter is set in onCreateView, which the lifecycle calls before this.
        presenter.load()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }

    /**
     * Injection runs before the presenter is built, and the cast means this controller only works
     * inside MainActivity.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity)
            .mainActivityComponent
            .inject(this)
        return inflater.inflate(R.layout.screen_topup_retrieve, container, false).apply {
            presenter = TopUpRetrievePresenterCreator.createPresenter(
                view = this@TopUpRetrieveController,
                router = router
            )
        }
    }

    /**
     * Every dialog id is treated the same here and retries the load.
     */
    override fun onConfirmed(dialogId: DialogId) {
        presenter.load()
    }

    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }

}
