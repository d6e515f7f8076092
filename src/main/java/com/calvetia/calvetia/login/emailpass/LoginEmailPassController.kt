/*
 * Hosts the email-and-password login screen and forwards its input events to a presenter, which
 * drives the view back through the show, hide, enable and keyboard methods here. onCreateView
 * injects dependencies and inflates the layout. It then builds the presenter with the router and
 * the injected error service, and wires the listeners last. onAttach starts the presenter and
 * onDestroyView destroys it. Each view method looks up its widget by id on every call instead of
 * holding references.
 */
package com.calvetia.calvetia.login.emailpass

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.NoArgConstructor
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.addTextChangedCallback
import com.calvetia.calvetia.extension.resetPasswordToggle
import com.calvetia.calvetia.extension.setFocusChangeCallback
import com.calvetia.calvetia.extension.setInvisible
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setOnDoneActionListener
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.util.KeyboardUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import javax.inject.Inject

@NoArgConstructor
class LoginEmailPassController :
    BaseController(),
    LoginEmailPassView {

    /**
     * Must be injected before the presenter is created in onCreateView, because it is handed to
     * the presenter there.
     */
    @Inject lateinit var loginEmailPassErrorService: LoginEmailPassErrorService
    /**
     * Assigned in onCreateView; onAttach, handleBack and onDestroyView assume that has already
     * happened, or lateinit throws.
     */
    private lateinit var presenter: LoginEmailPassPresenter

    companion object {
        val tag = LoginEmailPassController::class.java.simpleName
    }

    override fun showEmailError() {
        view?.findViewById<TextView>(com.calvetia.calvetia.R.id.emailErrorText).setVisible()
    }

    override fun resetPasswordToggle() {
        view?.findViewById<TextInputLayout>(
            com.calvetia.calvetia.R.id.enterPasswordContainer
        )?.let {
            it.resetPasswordToggle()
        }
    }

    override fun hideEmailError() {
        view?.findViewById<TextView>(com.calvetia.calvetia.R.id.emailErrorText)?.let {
            it.setInvisible()
        }
    }

    override fun enableSubmit() {
        view?.findViewById<Button>(com.calvetia.calvetia.R.id.submitButton)?.let {
            it.isEnabled = true
        }
    }

    override fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(activity)
    }

    override fun showPasswordError() {
        view?.findViewById<TextView>(com.calvetia.calvetia.R.id.passwordErrorText)?.let {
            it.setVisible()
        }
    }

    override fun hidePasswordError() {
        view?.findViewById<TextView>(com.calvetia.calvetia.R.id.passwordErrorText).setInvisible()
    }

    override fun showEmailKeyboard() {
        // May be null when no view is attached; KeyboardUtil receives it as is.
        val edittext = view?.findViewById<TextInputEditText>(R.id.emailEditText)
        KeyboardUtil.showKeyboard(edittext, activity)
    }

    override fun handleBack(): Boolean {
        // The presenter is told first, but whether the back press is consumed is left to the base
        // controller.
        presenter.onBackPressed()
        return super.handleBack()
    }

    override fun disableSubmit() {
        view?.findViewById<Button>(com.calvetia.calvetia.R.id.submitButton)?.let {
            it.isEnabled = false
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.start()
    }

    /**
     * The cast requires the hosting activity to be MainActivity; injection runs before inflation
     * so the lateinit service is ready for the presenter.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View =
        (activity as MainActivity).mainActivityComponent
            .inject(this)
            .let {
                inflater.inflate(R.layout.controller_login_emailpass, container,
                    false)
                    .also {
                        // Created before setClickListeners, whose bound references capture this
                        // presenter instance.
                        presenter = LoginEmailPassPresenterCreator.create(
                            this, router, loginEmailPassErrorService)
                        setClickListeners(it)
                    }
            }



    /**
     * Method references such as presenter::onEmailChanged capture the presenter current at this
     * call, so listeners stay tied to it even if presenter is reassigned.
     */
    private fun setClickListeners(view: View) {
        with(view) {
            findViewById<TextInputEditText>(R.id.emailEditText).addTextChangedCallback(presenter::onEmailChanged)

            findViewById<TextInputEditText>(com.calvetia.calvetia.R.id.emailEditText)
                .setFocusChangeCallback(presenter::onEmailFocusChanged)
            findViewById<TextInputEditText>(com.calvetia.calvetia.R.id.passwordEditText)
                .addTextChangedCallback(presenter::onPasswordChanged)
            // The submit button resets the password toggle first, then calls
            // onPasswordContainerClicked.
            findViewById<Button>(com.calvetia.calvetia.R.id.submitButton).setOnClickCallback {
                findViewById<TextInputLayout>(
                    com.calvetia.calvetia.R.id.enterPasswordContainer
                ).resetPasswordToggle()
                presenter.onPasswordContainerClicked()
            }
            findViewById<TextView>(com.calvetia.calvetia.R.id.forgotPasswordText)
                .setOnClickCallback(presenter::forgotPasswordLaunch)
            // Pressing done in the password field calls loginWithValidyCheck, a separate path from
            // the submit button's callback.
            findViewById<TextInputEditText>(com.calvetia.calvetia.R.id.passwordEditText)
                .setOnDoneActionListener(presenter::loginWithValidyCheck)
        }
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Destroyed after the base teardown; if the view is created again, onCreateView builds a
        // new presenter.
        presenter.destroy()
    }
}
