/*
 * Drives a new-password form screen by inflating its layout, asking the subclass for a presenter,
 * and passing edits, focus changes, editor actions and clicks to that presenter as the current
 * field text. The presenter answers through the NewPasswordBaseView methods implemented here,
 * which toggle the submit button, the two error labels and the rule check icons. Subclasses supply
 * the presenter, title and description, and may override the progress bar, keyboard and navigation
 * icon hooks.
 */
package com.calvetia.calvetia.newpasswordbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.commonui.GlintOnboardingProgressBar
import com.calvetia.calvetia.extension.addTextChangedCallback
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setInvisible
import com.calvetia.calvetia.extension.scrollToView
import com.calvetia.calvetia.extension.setOnDoneActionListener
import com.calvetia.calvetia.extension.setTextEditable
import com.calvetia.calvetia.extension.setTitleFromResource
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.util.KeyboardUtil
import com.google.android.material.textfield.TextInputEditText

abstract class NewPasswordBaseController(
    bundle: Bundle,
) : BaseController(bundle), NewPasswordBaseView {
    /**
     * Assigned in onCreateView, so handleBack or onAttach reached before that would throw on this
     * uninitialized lateinit.
     */
    protected lateinit var presenter: NewPasswordBasePresenter
    /**
     * Extra scroll distance used when jumping to the confirm field; it stays zero until
     * onCreateView sets it.
     */
    private var scrollOffset = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(2131558511, container, false)
        // A new presenter is created each time the view is built, and onDestroyView detaches it
        // from this view again.
        presenter = createPresenter()
        // getDimension returns pixels as a float, which is truncated before doubling: 16.5 becomes
        // 16 and then 32.
        scrollOffset = view.context.resources.getDimension(2131165286).toInt() * 2
        view.setOnClicks()

        // The toolbar icon is replaced only when the subclass returns a drawable resource; the
        // default null keeps the layout's icon.
        getNavigationIcon()
            ?.let { view.findViewById<Toolbar>(R.id.topBar).setNavigationIcon(it) }

        // The default hook returns false, so the keyboard is dismissed on every view creation
        // unless a subclass opts out.
        if (!shouldKeepKeyboardOpen()) {
            hideKeyboard()
        }

        if (!shouldShowProgressBar()) {
            view.findViewById<GlintOnboardingProgressBar>(R.id.new_password_progress_bar).setGone()
        }

        return view
    }

    /**
     * Called by the presenter; the safe call on view makes this and the other display methods do
     * nothing while no view exists.
     */
    override fun enableSubmitButton() {
        view?.findViewById<Button>(R.id.new_password_submit)?.isEnabled = true
    }

    override fun disableSubmitButton() {
        view?.findViewById<Button>(R.id.new_password_submit)?.isEnabled = false
    }

    override fun showFormatError() {
        view?.findViewById<TextView>(R.id.new_password_format_error_text)?.setVisible()
    }

    override fun hideFormatError() {
        view?.findViewById<TextView>(R.id.new_password_format_error_text)?.setInvisible()
    }

    override fun showConfirmError() {
        view?.findViewById<TextView>(R.id.new_password_confirm_error_text).setVisible()
    }

    override fun hideConfirmError() {
        view?.findViewById<TextView>(R.id.new_password_confirm_error_text).setInvisible()
    }

    override fun hideKeyboard() =
        KeyboardUtil.hideKeyboard(activity)

    /**
     * Writing the same value into both fields leaves the confirmation equal to the password.
     */
    override fun setPasswordText(password: String) {
        view?.findViewById<TextInputEditText>(R.id.enterPassword)?.setTextEditable(password)
        view?.findViewById<TextInputEditText>(R.id.confirmPassword)?.setTextEditable(password)
    }

    /**
     * The presenter receives the password text before default back handling runs, and the
     * superclass result is returned unchanged.
     */
    override fun handleBack(): Boolean {
        presenter.handleExit(
            password = view?.findViewById<TextInputEditText>(R.id.enterPassword)?.text.toString(),
        )
        return super.handleBack()
    }

    /**
     * Each attach clears stale error labels and recomputes the button state from whatever text the
     * fields already hold.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.resetErrors()

        presenter.validateSubmitButton(
            password = view.findViewById<TextInputEditText>(R.id.enterPassword).text.toString(),
            passwordConfirmation = view.findViewById<TextInputEditText>(R.id.confirmPassword).text.toString(),
        )
    }

    /**
     * Each rule icon shows its state through isSelected, which the presenter sets or clears after
     * every password edit.
     */
    override fun setLengthRuleMet() {
        view?.findViewById<ImageView>(R.id.new_password_length_check)?.isSelected = true
    }

    override fun clearLengthRuleMet() {
        view?.findViewById<ImageView>(R.id.new_password_length_check)?.isSelected = false
    }

    override fun setCaseRuleMet() {
        view?.findViewById<ImageView>(R.id.new_password_case_check)?.isSelected = true
    }

    override fun clearCaseRuleMet() {
        view?.findViewById<ImageView>(R.id.new_password_case_check)?.isSelected = false
    }

    override fun setSpecialRuleMet() {
        view?.findViewById<ImageView>(R.id.new_password_special_check)?.isSelected = true
    }

    override fun clearSpecialRuleMet() {
        view?.findViewById<ImageView>(R.id.new_password_special_check)?.isSelected = false
    }

    override fun setNumberRuleMet() {
        view?.findViewById<ImageView>(R.id.new_password_number_check)?.isSelected = true
    }

    override fun clearNumberRuleMet() {
        view?.findViewById<ImageView>(R.id.new_password_number_check)?.isSelected = false
    }

    override fun setSequenceRuleMet() {
        view?.findViewById<ImageView>(R.id.new_password_sequence_check)?.isSelected = true
    }

    override fun clearSequenceRuleMet() {
        view?.findViewById<ImageView>(R.id.new_password_sequence_check)?.isSelected = false
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Clears the presenter's reference to this view so that later presenter calls update
        // nothing.
        presenter.destroy()
        presenter.destroy()
    }

    /**
     * Every listener reads the fields' text at event time rather than capturing values when the
     * listeners are wired.
     */
    private fun View.setOnClicks() {
        // The Done action on the password field scrolls the scroll view to the confirm field,
        // offset by scrollOffset.
        findViewById<TextInputEditText>(R.id.enterPassword).setOnDoneActionListener {
            findViewById<ScrollView>(R.id.new_password_scroll).scrollToView(
                view = findViewById<TextInputEditText>(R.id.confirmPassword),
                offset = scrollOffset,
            )
        }

        // onPasswordChanged runs first to refresh the rule icons and possibly hide the format
        // error, then the button and confirmation checks use the new text.
        findViewById<TextInputEditText>(R.id.enterPassword).addTextChangedCallback {
            val password = findViewById<TextInputEditText>(R.id.enterPassword).text.toString()
            val confirmPassword = findViewById<TextInputEditText>(R.id.confirmPassword).text.toString()

            presenter.onPasswordChanged(password)
            presenter.validateSubmitButton(password = password, passwordConfirmation = confirmPassword)
            presenter.validateConfirmation(password = password, passwordConfirmation = confirmPassword)
        }

        // On focus loss the presenter may show the format error for an invalid password; focus
        // gain is passed along as well.
        findViewById<TextInputEditText>(R.id.enterPassword).setOnFocusChangeListener { view, hasFocus ->
            presenter.onPasswordFocusChanged(
                hasFocus = hasFocus,
                password = findViewById<TextInputEditText>(R.id.enterPassword).text.toString(),
            )
        }

        // Confirmation edits skip onPasswordChanged because the rule icons depend only on the
        // password field.
        findViewById<TextInputEditText>(R.id.confirmPassword).addTextChangedCallback {
            val password = findViewById<TextInputEditText>(R.id.enterPassword).text.toString()
            val confirmPassword = findViewById<TextInputEditText>(R.id.confirmPassword).text.toString()

            presenter.validateSubmitButton(password = password, passwordConfirmation = confirmPassword)
            presenter.validateConfirmation(password = password, passwordConfirmation = confirmPassword)
        }

        // The base presenter ignores this call, so this action has an effect only when a subclass
        // presenter overrides it.
        findViewById<TextInputEditText>(R.id.confirmPassword).setOnDoneActionListener {
            presenter.onConfirmEditorDone(
                password = findViewById<TextInputEditText>(R.id.enterPassword).text.toString(),
                passwordConfirmation = findViewById<TextInputEditText>(R.id.confirmPassword).text.toString(),
            )
        }

        // Only the password is passed, since the button is enabled only after validateSubmitButton
        // finds both fields equal and valid.
        findViewById<Button>(R.id.new_password_submit).setOnClickListener {
            presenter.submit(
                password = findViewById<TextInputEditText>(R.id.enterPassword).text.toString(),
            )
        }

        findViewById<TextView>(R.id.new_password_description).setText(getDescriptionRes())

        findViewById<Toolbar>(R.id.topBar).setTitleFromResource(getTitleRes())
        // handleExit is called only when hasUnsavedChanges returns false; otherwise this listener
        // does nothing.
        findViewById<Toolbar>(R.id.topBar).setNavigationOnClickListener {
            if (!presenter.hasUnsavedChanges()) {
                presenter.handleExit(
                    password = findViewById<TextInputEditText>(R.id.enterPassword)?.text.toString(),
                )
            }
        }
    }

    protected open fun shouldShowProgressBar(): Boolean {
        return true
    }

    protected open fun shouldKeepKeyboardOpen(): Boolean {
        return false
    }

    /**
     * Returns a drawable resource id, or null to keep the layout's navigation icon.
     */
    protected open fun getNavigationIcon(): Int? =
        null

    /**
     * Called once per onCreateView; the result is stored in presenter.
     */
    protected abstract fun createPresenter(): NewPasswordBasePresenter

    @StringRes
    abstract fun getDescriptionRes(): Int

    @StringRes
    abstract fun getTitleRes(): Int
}
