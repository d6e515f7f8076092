/*
 * Screen for the manual KYC step. Its action button asks the presenter to proceed, which shows a
 * toast through showMessage and then moves to logout. The presenter is created with this
 * controller as its view and releases it in onDestroy.
 */
package com.calvetia.calvetia.kyc.manual

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R

class ManualKycController : BaseController(), ManualKycView {

    companion object {
        val tag: String = ManualKycController::class.java.simpleName
    }

    private lateinit var presenter: ManualKycPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(2131558503, container, false)
        presenter = ManualKycPresenterCreator.createPresenter(this, router)
        setupListeners(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check covers a controller destroyed before onCreateView ever ran, when
        // presenter was never assigned.
        if (::presenter.isInitialized) presenter.destroy()
    }

    private fun setupListeners(view: View) {
        view.findViewById<TextView>(R.id.actionButton).setOnClickListener {
            presenter.proceed()
        }
    }

    override fun showMessage() {
        Toast.makeText(applicationContext, applicationContext?.getString(2131886596), Toast.LENGTH_LONG).show()
    }
}
