/*
 * Drives a shared five-circle passcode keypad screen for subclasses that supply the texts and a
 * presenter. onCreateView inflates the layout, creates the presenter and sets the title, subtitle
 * and footer texts. onAttach then looks up the circles and digit buttons, wires them to the
 * presenter and calls its start. The presenter reports back through the view methods to fill
 * circles, toggle the error text and open the main screen, and dialog results are routed back to
 * it. Because onAttach uses the presenter, onCreateView must run first.
 */
package com.calvetia.calvetia.passcode

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setInvisible
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.util.KeyboardUtil

abstract class PasscodeBaseController(bundle: Bundle) : BaseController(bundle), PasscodeBaseView {

    private lateinit var buttonsList: List<TextView>
    private lateinit var circlesList: List<View>
    private lateinit var basePresenter: PasscodeBasePresenter

    @StringRes
    protected abstract fun getTitleResId(): Int

    @StringRes
    protected abstract fun getSubtitleResId(): Int
    @StringRes
    protected abstract fun getFooterTextResId(): Int

    protected abstract fun createPresenter(): PasscodeBasePresenter

    /**
     * Dismissing any dialog shown for this screen closes the whole activity.
     */
    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }

    override fun openMainScreen() {
        (activity as MainActivity).restartApp()
    }

    /**
     * A biometrics-changed dialog gets its own presenter hook; confirming any other dialog goes to
     * onOtherDialogConfirmed, a no-op unless the presenter overrides it.
     */
    override fun onConfirmed(dialogId: DialogId) {
        if (dialogId == DialogId.BIOMETRICS_CHANGED) {
            basePresenter.onBiometricsChanged()
        } else {
            basePresenter.onOtherDialogConfirmed()
        }
    }

    /**
     * Back navigation is left to the presenter, and returning true reports the press as handled.
     */
    override fun handleBack(): Boolean {
        basePresenter.goBack()
        return true
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        view.findViewById<Toolbar>(R.id.d6).setNavigationOnClickListener { activity?.onBackPressed() }
        initViews(view)

        // Each button passes its own label as the digit, so the label text is what ends up in the
        // passcode.
        buttonsList.forEach { button ->
            button.setOnClickListener {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                basePresenter.appendDigit(button.text.toString())
            }
        }

        view.findViewById<ImageView>(R.id.I0).setOnClickListener { basePresenter.deleteDigit() }
        basePresenter.start()
    }

    override fun setFilledCircles(numberOfCircles: Int) {
        // Marks as selected every circle whose index is below the count: with 3, circles 0 to 2
        // are selected and 3 and 4 are cleared; 0 clears all, and a count of 5 or more selects
        // all.
        circlesList.indices.forEach { circlesList[it].isSelected = it < numberOfCircles }
    }

    override fun showError() {
        // The p2 view that holds the footer text also serves as the error message, so showing the
        // error just makes it visible.
        view?.findViewById<TextView>(R.id.p2).setVisible()
    }

    override fun hideError() {
        view?.findViewById<TextView>(R.id.p2).setInvisible()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(2131558510, container, false)
        basePresenter = createPresenter()

        view.findViewById<TextView>(R.id.f6).setText(getTitleResId())
        view.findViewById<TextView>(R.id.w4).setText(getSubtitleResId())
        view.findViewById<TextView>(R.id.p2).setText(getFooterTextResId())

        view.clearFocus()
        KeyboardUtil.hideKeyboard(activity)
        return view
    }

    private fun initViews(view: View) {
        circlesList = listOf<View>(
            view.findViewById<ImageView>(R.id.C0),
            view.findViewById<ImageView>(R.id.D0),
            view.findViewById<ImageView>(R.id.E0),
            view.findViewById<ImageView>(R.id.F0),
            view.findViewById<ImageView>(R.id.G0))

        buttonsList = listOf<TextView>(
            view.findViewById<Button>(R.id.T),
            view.findViewById<Button>(R.id.U),
            view.findViewById<Button>(R.id.V),
            view.findViewById<Button>(R.id.W),
            view.findViewById<Button>(R.id.X),
            view.findViewById<Button>(R.id.Y),
            view.findViewById<Button>(R.id.Z),
            view.findViewById<Button>(R.id.a0),
            view.findViewById<Button>(R.id.b0),
            view.findViewById<Button>(R.id.c0))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is only created in onCreateView, so a controller destroyed before its view
        // was ever created has nothing to release.
        if (this::basePresenter.isInitialized) {
            basePresenter.destroy()
        }
    }
}
