/*
 * Controller for the notification settings screen, acting as the presenter's view. onCreateView
 * inflates the layout, builds the presenter and wires the switches J5 and K5 to the presenter's
 * setters. onAttach then asks the presenter to load settings, so the presenter must exist before
 * attach. Each presenter call looks its widget up again through the current view and does nothing
 * once the view is gone.
 */
package com.calvetia.calvetia.profile.profilenotifications

import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setInvisible
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setVisible

class ProfileNotificationsController(bundle: Bundle): BaseController(bundle),ProfileNotificationsView {

    private lateinit var presenter: ProfileNotificationsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.profile_notifications, container,false)
        // The presenter is created with this screen's router and receives this controller as its
        // view.
        presenter = ProfileNotificationsPresenterCreator.createPresenter(this, router)
        view.findViewById<SwitchCompat>(R.id.J5).setOnCheckedChangeListener { _, isChecked -> onFirstSwitchChanged(isChecked) }
        view.findViewById<SwitchCompat>(R.id.K5).setOnCheckedChangeListener { _, isChecked -> onSecondSwitchChanged(isChecked) }
        view.findViewById<Toolbar>(R.id.i6).setOnClickCallback { activity?.onBackPressed() }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // This call is guarded because onCreateView may never have run, which would leave the
        // lateinit presenter unset.
        if (::presenter.isInitialized) presenter.destroy()
    }

    override fun onConfirmed(dialogId: DialogId) {
        // The dialog's confirm button repeats whichever request the presenter last attempted.
        presenter.retry()
    }

    override fun onDismissed(dialogId: DialogId) {
        // Dismissing the dialog closes the whole activity, not just this screen.
        this.activity?.finish()
    }

    override fun checkFirstSwitch() {
        view?.findViewById<SwitchCompat>(R.id.J5)?.isChecked = true
    }

    override fun enableFirstSwitch() {
        // Enabling and disabling change only isClickable; the checked state is left as it is.
        view?.findViewById<SwitchCompat>(R.id.J5)?.isClickable = true
    }

    override fun disableFirstSwitch() {
        view?.findViewById<SwitchCompat>(R.id.J5)?.isClickable = false
    }

    override fun enableSecondSwitch() {
        view?.findViewById<SwitchCompat>(R.id.K5)?.isClickable = true
    }

    override fun disableSecondSwitch() {
        view?.findViewById<SwitchCompat>(R.id.K5)?.isClickable = false
    }

    override fun checkSecondSwitch() {
        view?.findViewById<SwitchCompat>(R.id.K5)?.isChecked = true
    }

    override fun uncheckFirstSwitch() {
        view?.findViewById<SwitchCompat>(R.id.J5)?.isChecked = false
    }

    override fun uncheckSecondSwitch() {
        view?.findViewById<SwitchCompat>(R.id.K5)?.isChecked = false
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // This runs on every attach, so returning to the screen requests the settings again.
        presenter.loadSettings()
    }

    private fun onFirstSwitchChanged(checked: Boolean) {
        presenter.setFirstEnabled(checked)
    }

    override fun showLoading() {
        // Skips when I4 is already visible, so repeated calls start no new transition; otherwise
        // the change inside Y0 is animated.
        if(view?.findViewById<ProgressBar>(R.id.I4)?.visibility != View.VISIBLE) {
            TransitionManager.beginDelayedTransition(view?.findViewById<RelativeLayout>(R.id.Y0))
            view?.findViewById<ProgressBar>(R.id.I4).setVisible()
        }
    }

    override fun hideLoading() {
        // Mirrors showLoading: nothing happens if I4 is already invisible.
        if(view?.findViewById<ProgressBar>(R.id.I4)?.visibility != View.INVISIBLE) {
            TransitionManager.beginDelayedTransition(view?.findViewById<RelativeLayout>(R.id.Y0))
            view?.findViewById<ProgressBar>(R.id.I4).setInvisible()
        }
    }

    private fun onSecondSwitchChanged(checked: Boolean) {
        presenter.setSecondEnabled(checked)
    }

    companion object {
        val TAG: String = ProfileNotificationsController::class.java.simpleName
        /**
         * Creates the controller with an empty Bundle, since the screen takes no arguments.
         */
        fun newInstance(): ProfileNotificationsController {
            val args = Bundle()
            return ProfileNotificationsController(args)
        }
    }
}
