/*
 * Screen where the user types the reset code sent for an email address. The email comes from the
 * controller's arguments and is handed to a presenter built in onCreateView. Every edit of the
 * code field, tap on resend and back press is forwarded to that presenter, which decides the
 * navigation and calls back through hideKeyboard. Because presenter is a lateinit field, it must
 * exist before listeners are wired or back is handled.
 */
package com.calvetia.calvetia.password.forgot.resetcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.addTextChangedCallback
import com.calvetia.calvetia.extension.setNavigationClickListener
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setOnDoneActionListener
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.util.KeyboardUtil
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_forgot_password_code_enter.view.*

class ForgotPasswordResetCodeEnterController(bundle: Bundle) :
    BaseController(bundle), ForgotPasswordResetCodeEnterView {

    companion object {

        /**
         * The email is stored under KEY_EMAIL, the same key the email field reads when the
         * controller is constructed from its bundle.
         */
        fun newInstance(email: String): Controller = ForgotPasswordResetCodeEnterController(
            Bundle().apply {
                putString("KEY_EMAIL", email)
            }
        )
    }

    @Inject
    lateinit var activityService: ActivityService

    private lateinit var presenter: ForgotPasswordResetCodeEnterPresenter
    // This is null if the bundle lacks the key, in which case onCreateView passes an empty string
    // to the presenter.
    private val email = bundle.getString("KEY_EMAIL")

    private fun setOnClickListeners(view: View) {
        // Each text change goes to the presenter, which advances only when the code reaches six
        // characters.
        view.resetCodeEditText.addTextChangedCallback(presenter::onCodeChanged)

        view.resetCodeEditText.setOnDoneActionListener {
            KeyboardUtil.hideKeyboard(activity)
        }

        // With the safe call, the resend handler is set only when the lookup of resendCodeText
        // returns a view.
        view.resendCodeText?.setOnClickCallback(presenter::onResendClicked)

        view.topBar.setNavigationClickListener {
            presenter.navigateBack()
        }
    }

    //region View methods

    override fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(activity)
    }

    //endregion

    //region Controller methods

    override fun handleBack(): Boolean {
        // This returns whether the pop to the email entry screen happened; when it is false,
        // Conductor goes on with its own back handling.
        return presenter.navigateBack()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The keyboard is hidden through the presenter each time the screen is attached.
        presenter.onViewAttached()
        activityService.deactivate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)

        val view = inflater.inflate(R.layout.controller_forgot_password_code_enter, container, false)

        // This must run before setOnClickListeners, whose method references read the lateinit
        // presenter.
        presenter = ForgotPasswordResetCodeEnterPresenterCreator.createPresenter(this, router, email ?: "")

        setOnClickListeners(view)

        return view
    }

    //endregion
}
