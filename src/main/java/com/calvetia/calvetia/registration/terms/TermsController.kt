/*
 * The base terms-consent screen. It inflates the terms layout, formats a consent blurb whose link
 * labels become clickable spans, and forwards every click and dialog event to the presenter
 * returned by createPresenter. onCreateView runs in a fixed order: injection, then presenter
 * creation, then text and listeners, then presenter start. onDestroyView calls the presenter's
 * destroy. Subclasses choose the presenter, the two message resources and whether the toolbar
 * shows back navigation.
 */
package com.calvetia.calvetia.registration.terms

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setClickableSpanDefaultColor
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_terms.view.*

abstract class TermsController(bundle: Bundle) : BaseController(bundle),
    TermsView {

    @Inject
    lateinit var alertsService: AlertsService

    @Inject
    lateinit var toastsService: ToastsService

    @Inject
    lateinit var redirectService: RedirectService

    @Inject
    lateinit var loginEmailPassErrorService: LoginEmailPassErrorService

    private lateinit var presenter: TermsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.controller_terms, container, false)
        with(view) {
            // The presenter is created before the text is bound because bindTermsText asks it
            // whether the client is in the US.
            presenter = createPresenter()
            // The text and spans are set only while an activity is attached, since the strings are
            // read from it.
            activity?.let {
                bindTermsText(it, this)
                setClickListeners(this)
            }
            // Screens without navigation lose the back icon, and their toolbar click does nothing.
            // This replaces the listener that setClickListeners has just set.
            if (!shouldShowNavigation()) {
                toolbar.setNavigationIcon(null)
                toolbar.setNavigationOnClickListener {
                    // noop
                }
            }
        }
        // Starting the presenter last means settings load only after the view is fully wired.
        presenter.start()
        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }

    private fun bindTermsText(activity: Activity, view: View) {
        val privacyPolicy = activity.getString(R.string.privacy_policy)
        val termsAndConditions = activity.getString(R.string.terms_and_conditions)
        val cardRules = activity.getString(R.string.card_rules)
        val introMessage: String
        // US clients get four format arguments: privacy policy, terms, card rules and CFPB labels.
        // All others get only the first two.
        if (presenter.isUS()) {
            val cfpbLink = activity.getString(R.string.CFPB)
            introMessage = activity.getString(
                createMessageResourceForUS(),
                privacyPolicy,
                termsAndConditions,
                cardRules,
                cfpbLink
            )
        } else {
            introMessage = activity.getString(
                createMessageResource(),
                privacyPolicy,
                termsAndConditions
            )
        }
        view.termsBlurb.text = introMessage
    }

    private fun setClickListeners(view: View) {
        val privacyPolicy = activity?.getString(R.string.privacy_policy) ?: ""
        val termsAndConditions = activity?.getString(R.string.terms_and_conditions) ?: ""
        val cfpbLink = activity?.getString(R.string.CFPB) ?: ""
        val cardRulesLink = activity?.getString(R.string.card_rules) ?: ""

        // Each span receives the same label string that bindTermsText formatted into the blurb.
        // The card rules and CFPB labels are formatted in only for US clients.
        view.termsBlurb.setClickableSpanDefaultColor(
            termsAndConditions
        ) {
            presenter.openTermsLink(R.string.terms_and_conditions)
        }

        view.termsBlurb.setClickableSpanDefaultColor(
            privacyPolicy
        ) {
            presenter.openPrivacyLink(R.string.privacy_policy)
        }

        view.termsBlurb.setClickableSpanDefaultColor(
            cardRulesLink
        ) {
            presenter.openCardRulesLink(R.string.card_rules_title)
        }

        view.termsBlurb.setClickableSpanDefaultColor(
            cfpbLink
        ) {
            presenter.openCfpbLink(R.string.CFPB)
        }

        view.toolbar.setTitle(R.string.register_user_terms_title_label)

        view.toolbar.setNavigationOnClickListener {
            // The controller's own handleBack runs only when the presenter reports that navigation
            // did not handle back.
            if (!presenter.canNavigateBack()) {
                handleBack()
            }
        }

        with(view) {
            btn_consent.setOnClickCallback(presenter::consentPressed)
            tv_decline.setOnClickCallback(presenter::declinePressed)
        }
    }

    protected open fun shouldShowNavigation() = true

    protected abstract fun createPresenter(): TermsPresenter

    @StringRes
    protected abstract fun createMessageResourceForUS(): Int
    @StringRes
    protected abstract fun createMessageResource(): Int

    override fun onFinish() {
        activity?.finish()
    }

    // Any dismissed dialog finishes the hosting activity, whatever its id.
    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }

    override fun onConfirmed(dialogId: DialogId) {
        // The interface default ignores this call unless a presenter overrides onDialogConfirmed.
        presenter.onDialogConfirmed()
    }
}
