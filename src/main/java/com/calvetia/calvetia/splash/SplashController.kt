/*
 * Runs the splash screen: it reads a logout flag from its arguments bundle, builds a
 * SplashPresenter and passes lifecycle and dialog-button events on to it. onCreateView injects
 * dependencies from the MainActivity component before the presenter is created. After that,
 * onAttach starts the presenter and onDestroyView tears it down. The presenter calls back through
 * SplashView to open an update link or to finish the hosting activity.
 */
package com.calvetia.calvetia.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.NoArgConstructor
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.dialog.DoubleButtonDialogCallback
import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.navigation.NavigationRoutingHelper
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.initialisation.RedirectService
import javax.inject.Inject

@NoArgConstructor
internal class SplashController(bundle: Bundle) : BaseController(bundle),
    SplashView, DoubleButtonDialogCallback,
    SingleButtonDialogCallback {

    /**
     * Read once when the controller is built from its arguments bundle, which newInstance fills
     * in; if the key is missing, getBoolean returns false.
     */
    private val logout = bundle.getBoolean(KEY_LOGOUT)

    /**
     * Assigned in onCreateView. onAttach and onDestroyView both use it, so they depend on
     * onCreateView having run first; otherwise the lateinit access throws.
     */
    private lateinit var presenter: SplashPresenter

    @Inject lateinit var activityService: ActivityService
    @Inject lateinit var remoteConfigService: RemoteConfigService
    @Inject lateinit var redirectService: RedirectService

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.splash_view, container, false)
        presenter = SplashPresenterCreator.create(
            view = this,
            router = NavigationRoutingHelper.findParentRouter(this),
            logout = logout,
            activityService = activityService,
            remoteConfigService = remoteConfigService,
            redirectService = redirectService
        )
        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }

    /**
     * A null url opens nothing, but the activity is finished either way, so pressing the update
     * button always leads to finishActivity.
     */
    override fun openUrl(url: String?) {
        if (url != null) {
            Intent(Intent.ACTION_VIEW).run {
                data = Uri.parse(url)
                activity?.startActivity(this)
            }
        }
        finishActivity()
    }

    override fun finishActivity() {
        activity?.finish()
    }

    override fun onCancelled(dialogId: DialogId) {
        presenter.onDialogClose(dialogId)
    }

    /**
     * Dismissal skips the presenter and finishes the activity directly.
     */
    override fun onDismissed(dialogId: DialogId) {
        finishActivity()
    }

    override fun onConfirmed(dialogId: DialogId) {
        presenter.retry()
    }

    override fun onPrimaryClicked(dialogId: DialogId) {
        presenter.onDialogUpdate(dialogId)
    }

    override fun onSecondaryClicked(dialogId: DialogId) {
        presenter.onDialogDismiss(dialogId)
    }

    companion object {

        val tag: String = SplashController::class.java.simpleName

        private const val KEY_LOGOUT = "KEY_LOGOUT"

        fun newInstance(logout: Boolean): SplashController {
            val bundle = Bundle()
            bundle.putBoolean(KEY_LOGOUT, logout)
            return SplashController(bundle)
        }
    }
}
