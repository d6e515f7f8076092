/*
 * Hosts the device-registration step of login as a Conductor controller that carries the email,
 * password and passcode in its arguments bundle. Injection and presenter creation happen in
 * onCreateView, so the presenter exists only once a view has been made. Attaching starts the
 * presenter, and destroying the view tears it down. Back presses and every dialog button or
 * dismissal are forwarded to the presenter.
 */
package com.calvetia.calvetia.login.registerdevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.NoArgConstructor
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import javax.inject.Inject

@NoArgConstructor
class LoginRegisterDeviceController(
    bundle: Bundle
) : BaseController(
    bundle = bundle
), LoginRegisterDeviceView {

    companion object {
        /**
         * Stores the three values in a bundle so that a recreated controller, built again through
         * the one-argument constructor, still has them.
         */
        fun newInstance(
            email: String,
            password: String,
            passcode: String
        ): LoginRegisterDeviceController {
            val bundle = Bundle().apply {
                putString(KEY_EMAIL, email)
                putString(KEY_PASSWORD, password)
                putString(KEY_PASSCODE, passcode)
            }

            return LoginRegisterDeviceController(bundle)
        }

        val TAG: String = LoginRegisterDeviceController::class.java.simpleName
        private const val KEY_EMAIL = "KEY_EMAIL"
        private const val KEY_PASSWORD = "KEY_PASSWORD"
        private const val KEY_PASSCODE = "KEY_PASSCODE"
    }

    @Inject lateinit var alertsService: AlertsService
    @Inject lateinit var toastsService: ToastsService
    @Inject lateinit var loginEmailPassErrorService: LoginEmailPassErrorService
    @Inject lateinit var redirectService: RedirectService
    private lateinit var presenter: LoginRegisterPresenter

    /**
     * Missing keys fall back to empty strings rather than null, so the presenter always receives
     * non-null values.
     */
    private val email = bundle.getString(KEY_EMAIL) ?: ""
    private val password = bundle.getString(KEY_PASSWORD) ?: ""
    private val passcode = bundle.getString(KEY_PASSCODE) ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)

        // Injection above must run before the presenter is built, since the lateinit services are
        // passed into it and reading them earlier throws.
        val view = inflater.inflate(R.layout.controller_login_register, container, false)

        presenter =
            LoginRegisterPresenterCreator.createPresenter(
                view = this,
                router = router,
                alertsService = alertsService,
                toastsService = toastsService,
                loginEmailPassErrorService = loginEmailPassErrorService,
                redirectService = redirectService,
                email = email,
                password = password,
                passcode = passcode
            )

        return view
    }

    /**
     * The presenter is set in onCreateView, which Conductor calls before onAttach, so start finds
     * it initialised here.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)

        presenter.start()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)

        presenter.destroy()
    }

    override fun handleBack(): Boolean {
        return presenter.handleBack()
    }

    /**
     * Confirming any dialog, whatever its id, retries the whole registration.
     */
    override fun onConfirmed(dialogId: DialogId) {
        presenter.retry()
    }

    override fun onDismissed(dialogId: DialogId) {
        presenter.onDialogDismissed(dialogId)
    }

    override fun onCancelled(dialogId: DialogId) {
        presenter.onDialogDismissed(dialogId)
    }

    override fun onPrimaryClicked(dialogId: DialogId) {
        presenter.onDialogAction(dialogId)
    }

    override fun onSecondaryClicked(dialogId: DialogId) {
        presenter.onDialogIgnored(dialogId)
    }
}
