/*
 * Runs the welcome pager screen. onCreateView builds a presenter from the router, wires the skip
 * and continue buttons to it and hides the close-account button. onAttach fills the pager and
 * links each page change to both the presenter and the dash indicator. Clicks go straight to the
 * presenter, which does the navigating, and onDestroyView releases it.
 */
package com.calvetia.calvetia.welcome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.NoArgConstructor
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setOnPageSelectedListener
import com.calvetia.calvetia.welcome.welcomescreendashes.GlintWelcomeScreenDashes

@NoArgConstructor
class WelcomeController : BaseController(), WelcomeView {

    private lateinit var presenter: WelcomePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.welcome, container, false)
        // Must run before onAttach, whose page listener calls the presenter.
        presenter = WelcomePresenterCreator.createPresenter(this, router)
        bindListeners(view)
        hideButton(view)
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Without an activity no adapter is set, so the dash count below receives null.
        activity?.let { view.findViewById<ViewPager>(R.id.welcome_view_pager).adapter = WelcomePagerAdapter(it) }
        view.findViewById<ViewPager>(R.id.welcome_view_pager).setOnPageSelectedListener { position ->
            presenter.onPageChanged(position)
            // Moves the dash highlight to the page just selected.
            view.findViewById<GlintWelcomeScreenDashes>(R.id.gws_dashes).selectDash(position)
        }
        // The dash count follows the adapter's page count, which is four with the current selector
        // list.
        view.findViewById<GlintWelcomeScreenDashes>(R.id.gws_dashes)
            .setNoOfDashes(view.findViewById<ViewPager>(R.id.welcome_view_pager).adapter?.count)
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }

    private fun bindListeners(view: View) {
        // The click handlers take the root view but only forward to the presenter.
        view.findViewById<TextView>(R.id.welcome_skip).setOnClickListener { handleSkipClick(view) }
        view.findViewById<Button>(R.id.welcome_continue).setOnClickListener { handleContinueClick(view) }
    }

    private fun handleSkipClick(view: View) {
        presenter.onSkipClicked()
    }

    private fun handleContinueClick(view: View) {
        presenter.onContinueClicked()
    }

    private fun hideButton(view: View) {
        // Hides the close-account button from this screen's layout.
        view.findViewById<Button>(R.id.welcome_close_account).setGone()
    }

    companion object {
        val TAG: String = WelcomeController::class.java.simpleName
    }
}
