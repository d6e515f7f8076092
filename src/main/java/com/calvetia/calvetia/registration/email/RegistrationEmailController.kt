/*
 * Runs the registration email screen, with an optional referral-code field, as a controller that
 * implements RegistrationEmailView. onCreateView inflates the layout, builds a presenter through
 * RegistrationEmailPresenterCreator, binds it and wires the listeners. onAttach then attaches the
 * presenter and reports the view ready, and onDestroyView destroys it. Edits, continue, toggle and
 * back are passed to the presenter, which calls back into the view methods here to show errors,
 * fill fields, switch the referral field and enable the continue button. presenter is lateinit, so
 * no listener or lifecycle call may reach it before onCreateView.
 */
package com.calvetia.calvetia.registration.email

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.addTextChangedCallback
import com.calvetia.calvetia.extension.setTextEditable
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.util.fadeIn
import com.calvetia.calvetia.util.fadeOut
import com.calvetia.calvetia.util.rotate
import com.calvetia.calvetia.util.KeyboardUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Controller for the registration & referral email submission
 */
class RegistrationEmailController(bundle: Bundle) : BaseController(bundle), RegistrationEmailView {
    /**
     * Read once from the constructor bundle, which the superclass keeps as its arguments, so the
     * error state survives when the controller is rebuilt from them.
     */
    private val errorState: RegistrationErrorState?
    private lateinit var presenter: RegistrationEmailPresenter

    init {
        // The key must match the one newInstance writes. A missing entry gives null, which
        // onCreateView turns into NO_ERROR.
        errorState = bundle.getParcelable("KEY_ERROR_STATE")
    }

    /**
     * Each listener reads the other field at call time, so every edit sends the current text of
     * both fields as one pair.
     */
    private fun emailChangeListeners(view: View) {
        view.findViewById<TextInputEditText>(R.id.g2)?.addTextChangedCallback {
            presenter.onEmailChanged(it, view.findViewById<TextInputEditText>(R.id.O0).text.toString())
        }
        view.findViewById<TextInputEditText>(R.id.O0)?.addTextChangedCallback {
            presenter.onEmailChanged(view.findViewById<TextInputEditText>(R.id.g2).text.toString(), it)
        }
    }

    /**
     * Scroll to the referral code field if the view is not visible.
     */
    private fun scrollToEmailFieldIfHidden() {
        // view is null when no view exists, and then nothing is checked.
        val mainView = view
        if (mainView != null) {
            val editTextEmail: TextInputEditText? = mainView.findViewById(R.id.l)
            if (editTextEmail != null) {
                // check if the view is visible
                val viewableRect = Rect()
                mainView.findViewById<ScrollView>(R.id.i5)?.getHitRect(viewableRect)
                // getLocalVisibleRect runs on the root view and overwrites the rect filled just
                // above. A scroll is queued only when it returns false.
                if (!mainView.getLocalVisibleRect(viewableRect)) {
                    // view is not visible
                    Handler().post {
                        scrollToField(mainView, editTextEmail)
                    }
                }
            }
        }
    }

    private fun setupClickListeners(view: View) {
        // Both texts are trimmed here, so the presenter never sees leading or trailing spaces from
        // this button.
        view.findViewById<Button>(R.id.n4).setOnClickListener {
            presenter.onContinue(
                view.findViewById<TextInputEditText>(R.id.g2).text?.trim().toString(),
                view.findViewById<TextInputEditText>(R.id.l).text?.trim().toString()
            )
        }
        // The Boolean from navigateBack is not used.
        view.findViewById<Toolbar>(R.id.i6).setNavigationOnClickListener {
            presenter.navigateBack()
        }
    }

    private fun setupReferralToggle(view: View?) {
        view?.findViewById<ImageButton>(R.id.c6)?.setOnClickListener {
            presenter.toggleReferral()
        }
    }

    override fun clearErrorMessages() {
        view?.findViewById<TextView>(R.id.r2)?.text = ""
    }

    override fun displayErrorMessage(message: String) {
        // The label is made visible before its text is set. clearErrorMessages only empties the
        // text and leaves it visible.
        view?.findViewById<TextView>(R.id.r2)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.r2)?.text = message
        view?.findViewById<TextView>(R.id.r2)?.isSelected = true
    }

    override fun clearFieldErrors() {
        view?.findViewById<Button>(R.id.n4)?.isEnabled = false
    }

    override fun showEmail(email: String) {
        view?.findViewById<TextInputEditText>(R.id.g2)?.setTextEditable(email)
        view?.findViewById<TextInputEditText>(R.id.O0)?.setTextEditable(email)
    }

    /**
     * Hides the keyboard, turns the toggle and fades out Z4. The field fades in from the fadeOut
     * callback.
     */
    override fun showReferralField() {
        view?.let { v ->
            hideKeyboard()

            v.findViewById<ImageButton>(R.id.c6)?.rotate()

            v.findViewById<TextView>(R.id.Z4)?.fadeOut {
                // show the field
                v.findViewById<TextInputLayout>(R.id.k)?.fadeIn()
            }

            // The listener is set before requestFocus below, so the focus gained here already runs
            // the scroll check.
            v.findViewById<TextInputEditText>(R.id.l)?.setOnFocusChangeListener { view, hasFocus ->
                onEmailFocusChanged(this, view, hasFocus)
            }

            // request focus on the input text
            v.findViewById<TextInputEditText>(R.id.l)?.requestFocus()
        }
    }

    /**
     * The presenter gets the current field text before the superclass handles back, and the
     * superclass decides the return value.
     */
    override fun handleBack(): Boolean {
        presenter.onBackPressed(
            view?.findViewById<TextInputEditText>(R.id.g2)?.text.toString(),
            view?.findViewById<TextInputEditText>(R.id.l)?.text.toString()
        )
        return super.handleBack()
    }

    /**
     * Reverses showReferralField: the toggle turns back and Z4 fades in from the field's fadeOut
     * callback. The focus listener stays in place.
     */
    override fun hideReferralField() {
        view?.let { v ->
            v.findViewById<ImageButton>(R.id.c6)?.rotate(clockwise = false)
            v.findViewById<TextInputLayout>(R.id.k)?.fadeOut {
                v.findViewById<TextView>(R.id.Z4)?.fadeIn()
            }
        }
    }

    override fun showNextScreen() {
        // Here this only enables the continue button. clearFieldErrors disables it again.
        view?.findViewById<Button>(R.id.n4)?.isEnabled = true
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // attach comes before onViewReady, so the presenter is attached before it reacts to the
        // ready view.
        presenter.attach()
        presenter.onViewReady()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // The presenter is destroyed after the view, and onCreateView builds a new one if the view
        // is created again.
        presenter.destroy()
    }

    fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(activity)
    }

    override fun showReferralCode(referralCode: String?) {
        // Passing null to setText leaves the field empty.
        view?.findViewById<TextInputEditText>(R.id.l)?.setText(referralCode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val root = inflater.inflate(2131558529, container, false)

        // A new presenter is made on every view creation, using the bundle's error state or
        // NO_ERROR when there is none.
        presenter =
            RegistrationEmailPresenterCreator.createPresenter(this, router, errorState
                ?: RegistrationErrorState.NO_ERROR)
        presenter.bindView(root, false)

        setupReferralToggle(root)
        emailChangeListeners(root)
        setupClickListeners(root)

        return root
    }

    companion object {
        val TAG: String = RegistrationEmailController::class.java.simpleName

        /**
         * Keeping the error in the arguments bundle lets init read it back whenever the controller
         * is built from that bundle.
         */
        fun newInstance(error: RegistrationErrorState): RegistrationEmailController {
            return RegistrationEmailController(Bundle().apply {
                putParcelable("KEY_ERROR_STATE", error)
            })
        }

        private fun onEmailFocusChanged(
            it: RegistrationEmailController,
            view: View,
            hasFocus: Boolean
        ) {
            // Only gaining focus runs the check. Losing focus does nothing.
            if (hasFocus) {
                it.scrollToEmailFieldIfHidden()
            }
        }

        private fun scrollToField(mainView: View, editTextEmail: TextInputEditText) {
            // Scrolls vertically to the field's bottom edge in its parent's coordinates. For
            // example, a bottom of 800 px aims at a scroll offset of 800, and ScrollView clamps it
            // to its range.
            mainView.findViewById<ScrollView>(R.id.i5)?.smoothScrollTo(0, editTextEmail.bottom)
        }
    }
}
