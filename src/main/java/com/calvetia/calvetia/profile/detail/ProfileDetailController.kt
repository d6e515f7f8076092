/*
 * Displays a read-only profile taken from a parcelable view model passed in through the Bundle.
 * onCreateView inflates the layout, creates the presenter with this controller as its view, and
 * wires the toolbar's navigation button to pop this controller. onAttach then asks the presenter
 * to push each field into its TextView. The show methods look up their view on every call and do
 * nothing while no view is attached.
 */
package com.calvetia.calvetia.profile.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R

class ProfileDetailController(bundle: Bundle) : BaseController(bundle),
    ProfileDetailView {

    companion object {
        private val TAG = ProfileDetailController::class.java.simpleName

        private const val KEY_VIEW_MODEL = "KEY_VIEW_MODEL"

        fun getTag(): String {
            return TAG
        }

        fun newInstance(viewModel: ProfileDetailViewModel): ProfileDetailController {
            val b = Bundle()
            b.putParcelable(KEY_VIEW_MODEL, viewModel)
            return ProfileDetailController(b)
        }
    }

    /**
     * If the Bundle has no parcel, a model with all ten constructor arguments empty is used, so
     * the screen shows blank fields instead of failing.
     */
    private val viewModel =
        bundle.getParcelable<ProfileDetailViewModel>(KEY_VIEW_MODEL) ?: ProfileDetailViewModel(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""
        )
    private lateinit var presenter: ProfileDetailPresenter

    private fun onNavigationClicked(v: View) {
        // Leaves through the router directly; the presenter is not involved in navigation.
        router.popCurrentController()
    }

    override fun showPhoneNumber(phoneNumber: String) {
        view?.findViewById<TextView>(R.id.e4)?.text = phoneNumber
    }

    override fun showDateOfBirth(dob: String) {
        view?.findViewById<TextView>(R.id.R1)?.text = dob
    }

    override fun showNationality(nationality: String) {
        view?.findViewById<TextView>(R.id.k4)?.text = nationality
    }

    override fun showName(name: String) {
        view?.findViewById<TextView>(R.id.h4)?.text = name
    }

    override fun showCountry(country: String) {
        view?.findViewById<TextView>(R.id.e1)?.text = country
    }

    override fun showAddress(address: String) {
        view?.findViewById<TextView>(R.id.m)?.text = address
    }

    override fun showEmail(email: String) {
        view?.findViewById<TextView>(R.id.Z1)?.text = email
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs on every attach, so the fields are refilled each time the view is attached again;
        // Conductor calls onCreateView before attach, so the presenter already exists.
        presenter.loadProfile()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val v = inflater.inflate(2131558521, container, false)
        presenter = ProfileDetailPresenterCreator.createPresenter(this, viewModel)
        v.findViewById<Toolbar>(R.id.i6).setNavigationOnClickListener { onNavigationClicked(it) }
        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is created only in onCreateView, so a controller destroyed before it ever
        // had a view has none; the check avoids reading an uninitialised lateinit.
        if (::presenter.isInitialized) presenter.destroy()
    }
}
