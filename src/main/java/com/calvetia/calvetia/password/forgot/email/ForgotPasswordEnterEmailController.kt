/*
 * Runs the first forgot-password screen, where the user types an email address and submits it. The
 * controller builds its presenter in onCreateView, watches the email field and forwards submit and
 * toolbar-back clicks to the presenter. The presenter calls back through the view interface to
 * enable or disable the submit button and hide the keyboard. onCreateView must run before
 * onAttach, because onAttach uses the presenter.
 */
package com.calvetia.calvetia.password.forgot.email

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.addTextChangedCallback
import com.calvetia.calvetia.extension.setNavigationClickListener
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.module.ValidationModule
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.util.KeyboardUtil
import com.google.android.material.textfield.TextInputEditText
import javax.inject.Inject

class ForgotPasswordEnterEmailController : BaseController(), ForgotPasswordEnterEmailView {

    companion object

    /**
     * Assigned only in onCreateView; any method that uses it before then throws because the
     * property is not initialised.
     */
    private lateinit var presenter: ForgotPasswordEnterEmailPresenter

    @Inject
    lateinit var activityService: ActivityService

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs on every attach, so the keyboard is hidden again each time the screen comes back
        // into view.
        presenter.hideKeyboard()
        activityService.deactivate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.screen_forgot_password_enter_email, container, false)
        val router = getRouter()
        presenter = ForgotPasswordEnterEmailPresenterCreator.create(this, router)
        // The button starts disabled and is turned on only after the text passes both the
        // validation service and the presenter's non-blank check.
        view.findViewById<Button>(R.id.submitButton)?.isEnabled = false
        setupEmailWatcher(view)
        setupListeners(view)
        return view
    }

    private fun setupListeners(view: View) {
        view.findViewById<Button>(R.id.submitButton).setOnClickListener { onSubmitClicked(view, it) }
        val toolbar = view.findViewById<Toolbar>(R.id.topBar)
        // The toolbar's navigation button hands back handling to the presenter, which passes it to
        // the root navigation service.
        toolbar.setNavigationClickListener { presenter.canNavigateBack() }
    }

    private fun onSubmitClicked(view: View, it: View) {
        // Reads the field when the click happens, so the latest text is submitted; the presenter
        // trims it.
        presenter.submitEmail(view.findViewById<TextInputEditText>(R.id.emailEditText)?.text
                .toString())
    }

    private fun setupEmailWatcher(view: View?) {
        view?.let {
            // Revalidates on every text change, so the button follows each keystroke.
            view.findViewById<TextInputEditText>(R.id.emailEditText)?.addTextChangedCallback { validateEmail(view) }
        }
    }

    // An invalid address keeps the submit button disabled; otherwise the presenter decides.
    private fun validateEmail(view: View?) {
        // A new validation service is created on each call.
        val validationService = ValidationModule.createValidationService()
        if (!validationService.isEmailValid(view?.findViewById<TextInputEditText>(R.id.emailEditText)?.text.toString()
                .trim())) {
            view?.findViewById<Button>(R.id.submitButton)?.isEnabled = false
            return
        }
        // The text is passed here untrimmed; the presenter trims it itself before checking it is
        // non-empty.
        presenter.updateButtonState(view?.findViewById<TextInputEditText>(R.id.emailEditText)?.text.toString())
    }

    override fun enableSubmit() {
        // No-op while the controller has no view, because of the safe calls.
        view?.findViewById<Button>(R.id.submitButton)?.isEnabled = true
    }

    override fun disableSubmit() {
        view?.findViewById<Button>(R.id.submitButton)?.isEnabled = false
    }

    override fun hideKeyboard() {
        // Delegates to KeyboardUtil with the hosting activity.
        KeyboardUtil.hideKeyboard(activity)
    }
}
