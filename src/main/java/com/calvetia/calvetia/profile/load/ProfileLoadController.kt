/*
 * Hosts a profile-loading screen that asks its presenter to fetch profile details every time the
 * view attaches. The presenter is built in onCreateView with the parent router and destroyed in
 * onDestroyView, so it lives only as long as the view. Confirming a dialog retries the load, and
 * dismissing it closes the activity.
 */
package com.calvetia.calvetia.profile.load

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.navigation.NavigationRoutingHelper

class ProfileLoadController : BaseController(), ProfileLoadView {

    companion object {

        private val TAG = ProfileLoadController::class.java.simpleName

        fun getTag() = TAG
    }

    private lateinit var presenter: ProfileLoadPresenter

    override fun onConfirmed(dialogId: DialogId) {
        presenter.load()
    }

    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.load()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {

        val view = inflater.inflate(R.layout.controller_profile_load, container, false)

        // Created here, before onAttach runs, because onAttach is where load is first called.
        presenter = ProfileLoadPresenterCreator.create(this, NavigationRoutingHelper.findParentRouter(this, 0))

        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }
}
