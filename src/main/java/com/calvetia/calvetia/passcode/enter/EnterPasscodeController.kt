/*
 * Runs the enter-passcode screen as a Conductor controller, reading whether to show an error and a
 * logout button from the Bundle it was built with. Dependencies are injected from the MainActivity
 * component in onCreateView, before the base class builds the view. createPresenter builds the
 * presenter and also keeps it in a field, so the logout button can reach it later. Each view
 * creation also fetches the client ID and passes it on to analytics.
 */
package com.calvetia.calvetia.passcode.enter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.alerts.LogoutAlert
import com.calvetia.calvetia.extension.logDebug
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.passcode.PasscodeBaseController
import com.calvetia.calvetia.passcode.PasscodeBasePresenter
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.biometrics.BiometricsService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class EnterPasscodeController(bundle: Bundle) : PasscodeBaseController(bundle) {

    @Inject
    lateinit var alertsService: AlertsService

    @Inject
    lateinit var toastsService: ToastsService

    @Inject
    lateinit var biometricsService: BiometricsService

    @Inject
    lateinit var loginEmailPassErrorService: LoginEmailPassErrorService

    @Inject
    lateinit var redirectService: RedirectService

    @Inject
    lateinit var activityService: ActivityService

    /**
     * Bundle.getBoolean returns false when the key is missing, so a bundle without these keys
     * shows neither the error nor the logout button.
     */
    private val showError = bundle.getBoolean(KEY_SHOW_ERROR)
    private val showLogout = bundle.getBoolean(KEY_SHOW_LOGOUT)
    private lateinit var presenter: PasscodeBasePresenter
    /**
     * Lazily created holder for the client ID subscription made in fetchClientId.
     */
    private val disposable by lazy { CompositeDisposable() }
    /**
     * Taken from RemoteModule rather than injected, so it is usable even before inject runs.
     */
    private val remoteService: RemoteService by lazy { RemoteModule.remoteService }

    companion object {

        val TAG: String = EnterPasscodeController::class.java.simpleName
        private const val KEY_SHOW_ERROR = "SHOW_ERROR"
        private const val KEY_SHOW_LOGOUT = "SHOW_LOGOUT"

        /**
         * Writes both flags under the keys the constructor reads, so the controller can be rebuilt
         * from its Bundle alone, as Conductor does when it restores controllers.
         */
        fun newInstance(showError: Boolean, showLogout: Boolean): Controller {
            val bundle = Bundle()
            bundle.putBoolean(KEY_SHOW_ERROR, showError)
            bundle.putBoolean(KEY_SHOW_LOGOUT, showLogout)
            return EnterPasscodeController(bundle)
        }
    }

    override fun getTitleResId(): Int {
        return R.string.enter_passcode_title
    }

    override fun getSubtitleResId(): Int {
        return R.string.enter_passcode_subtitle
    }

    override fun getFooterTextResId(): Int {
        return R.string.enter_passcode_footer
    }

    /**
     * The presenter calls this on logout, before it starts the remote logout call.
     */
    override fun onPasscodeSaved() {
        activityService.activate()
    }

    /**
     * On success the ID is passed to analyticsService. On failure the error is only logged and the
     * screen carries on, for example for a user who never finished registration.
     */
    private fun fetchClientId() {
        disposable.add(
            remoteService
                .getClientId()
                .subscribe(
                    { clientId -> analyticsService.setClientId(clientId) },
                    {
                        logDebug(
                            "Failed to retrieve client ID, user might not have" +
                                " completed registration",
                            TAG,
                        )
                    },
                )
        )
    }

    override fun createPresenter(): PasscodeBasePresenter {
        val tempRouter = router
        // Kept in the lateinit field because the logout callback in onCreateView calls the
        // presenter through it.
        presenter = EnterPasscodePresenterCreator.create(
            this,
            tempRouter,
            alertsService,
            toastsService,
            loginEmailPassErrorService,
            redirectService,
            showError,
            biometricsService,
        )

        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)

        val view = super.onCreateView(inflater, container)
        // Without the flag the button keeps whatever visibility the layout gives it and has no
        // click handler.
        if (showLogout) {
            view.findViewById<TextView>(R.id.logoutButtonOnEnterPinScreen).setVisible()
            view.findViewById<TextView>(R.id.logoutButtonOnEnterPinScreen).setOnClickCallback {
                // presenter::onLogoutConfirmed is evaluated at click time, so the presenter must
                // already have been created by then.
                LogoutAlert(
                    this,
                    logoutCallback = presenter::onLogoutConfirmed,
                ).show()
            }
        }

        fetchClientId()
        return view
    }

    /**
     * The presenter uses this for biometric errors, and the dialog service is built on this
     * controller's router.
     */
    override fun showErrorDialog(error: String) {
        DialogModule.createDialogService(router).showBiometricsError(this, error)
    }
}
