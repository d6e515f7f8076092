/*
 * Shows the screen where the user types the current password and forwards each input event to a
 * presenter, which calls back through the view methods to toggle the n4 button and set the o2
 * error text. onCreateView must run first, because it builds the presenter that every other
 * callback uses. onAttach then seeds the presenter with whatever text the z4 field already holds,
 * and onDestroyView detaches the view from it. Toolbar navigation, the system back action, the
 * done key and the n4 button all go through the presenter.
 */
package com.calvetia.calvetia.profile.changepassword.current

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.addTextChangedCallback
import com.calvetia.calvetia.extension.setNavigationClickListener
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setOnDoneActionListener
import com.calvetia.calvetia.util.KeyboardUtil
import com.google.android.material.textfield.TextInputEditText

class ChangePasswordCurrentController(bundle: Bundle) : BaseController(bundle), ChangePasswordCurrentView {

    private lateinit var presenter: ChangePasswordCurrentPresenter

    /**
     * Returns the presenter's answer, which tells the router whether the back press was handled.
     */
    override fun handleBack() = presenter.onBackPressed()

    private fun setClickListeners(view: View) {
        view.findViewById<Toolbar>(R.id.i6).setNavigationClickListener { presenter.onBackPressed() }
        view.findViewById<TextInputEditText>(R.id.z4).apply {
            addTextChangedCallback(presenter::onPasswordChanged)
            setOnDoneActionListener(presenter::onNextClicked)
        }
        view.findViewById<Button>(R.id.n4).setOnClickCallback(presenter::onNextClicked)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Passes the field's current text, or an empty string when it has none, so the button
        // state and error match what is already typed.
        presenter.initPassword(view.findViewById<TextInputEditText>(R.id.z4).text?.toString() ?: "")
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Drops the presenter's view reference, so callbacks that arrive after this point do
        // nothing.
        presenter.destroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.f_change_password_current, container, false).also {
            presenter = ChangePasswordCurrentPresenterCreator.createPresenter(this, router)
            setClickListeners(it)
            KeyboardUtil.showKeyboard(it.findViewById<TextInputEditText>(R.id.z4), it.context)
        }

    companion object {
        val TAG: String = ChangePasswordCurrentController::class.java.simpleName

        fun newInstance() = ChangePasswordCurrentController(Bundle())
    }

    override fun clearError() {
        view?.findViewById<TextView>(R.id.o2)?.text = ""
    }

    override fun showEmptyPasswordError() {
        view?.findViewById<TextView>(R.id.o2)?.setText(R.string.change_password_current_enter)
    }

    override fun showInvalidPasswordError() {
        view?.findViewById<TextView>(R.id.o2)?.setText(R.string.change_password_invalid)
    }

    override fun enableNextButton() {
        view?.findViewById<Button>(R.id.n4)?.isEnabled = true
    }

    override fun disableNextButton() {
        view?.findViewById<Button>(R.id.n4)?.isEnabled = false
    }
}
