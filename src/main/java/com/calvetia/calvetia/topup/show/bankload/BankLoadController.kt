/*
 * Shows bank-transfer top-up details from a BankLoadsResponse carried in the controller's bundle,
 * as the view side of a presenter pair. In onCreateView the controller injects dependencies,
 * inflates the layout, builds a fresh presenter through BankLoadPresenterCreator and wires the
 * currency and send-email buttons to it. onAttach starts that presenter and onDestroyView destroys
 * it. The presenter then calls back into the show*, hide* and sendEmail methods. Each bank detail
 * row goes through showValueRow for visibility, text and tap-to-copy, while HTML instructions have
 * their links routed back to presenter.openLink.
 */
package com.calvetia.calvetia.topup.show.bankload

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.BankloadCurrenciesAlert
import com.calvetia.calvetia.dialog.topupcurrenciesdialog.DialogTopUpCurrencies
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.extension.showToast
import com.calvetia.calvetia.extension.toVisibility
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.bankload.BankLoadsResponse
import javax.inject.Inject
import kotlinx.android.synthetic.main.bankload_controller.view.*

class BankLoadController(bundle: Bundle) : BaseController(bundle), BankLoadView  {

    companion object {

        val TAG: String = BankLoadController::class.java.simpleName

        /**
         * The bundle is the only source of the response: the constructor reads it back under the
         * same KEY_DATA key.
         */
        fun newInstance(data: BankLoadsResponse): BankLoadController {

            return BankLoadController(Bundle().apply {
                putParcelable(KEY_DATA, data)
            })
        }

        private const val KEY_DATA = "KEY_DATA"
    }

    @Inject
    lateinit var context: Context

    // A missing parcelable falls back to BankLoadsResponse(null, null) instead of failing, so the
    // presenter always receives a non-null response.
    private val bankLoads: BankLoadsResponse = bundle.getParcelable(KEY_DATA) ?: BankLoadsResponse(null, null)

    // Assigned in onCreateView; being lateinit, any use before then (onAttach, link clicks, the
    // currency dialog) throws.
    private lateinit var presenter: BankLoadPresenter

    // Like the other row methods, this only names its header/value pair; view?. makes the call a
    // no-op while no view exists.
    override fun showBankAddress(value: String, isHidden: Boolean) {
        showValueRow(
                view?.bank_address_header,
                view?.bank_address_value,
                value,
                isHidden
        )
    }

    override fun showUnsupportedCurrency() {
        BankloadCurrenciesAlert(this).show()
    }

    // Parsed spans are copied into a SpannableStringBuilder so each URLSpan can be replaced in
    // place; the legacy mode flag is only passed on API 24 and above, where the two-argument
    // overload exists.
    private fun setHtmlText(textView: TextView, html: String) {

        val htmlAsSpanned =
                if (Build.VERSION.SDK_INT >=24)
                    Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                else
                    Html.fromHtml(html)

        val textViewWithLinks = SpannableStringBuilder(htmlAsSpanned)
        // The range 0..length covers the whole text, so every link in the message is rerouted.
        val urlSpans = textViewWithLinks.getSpans(0, htmlAsSpanned.length, URLSpan::class.java)

        for (span in urlSpans) {

            makeLinkClickable(textViewWithLinks, span)
        }

        textView.text = textViewWithLinks
        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans, and
        // links would be inert.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showCurrency(currency: String) {
        view
                ?.top_up_currency_selector
                ?.text = currency
    }

    override fun showCurrencyPicker() {
        view?.top_up_currency_selector?.setVisible()
    }

    // The plain-text send intent is wrapped in a chooser titled from resources; nothing happens if
    // the controller has no activity.
    override fun sendEmail(emailBody: String, emailSubject: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, emailSubject)
            putExtra(Intent.EXTRA_TEXT, emailBody)
        }

        activity?.let {
            it.startActivity(Intent.createChooser(intent, it.getString(R.string.top_up_instructions_intent_title)))
        }
    }

    override fun showAccountName(value: String, isHidden: Boolean) {
        showValueRow(
                view?.bank_account_name_header,
                view?.bank_account_name_value,
                value,
                isHidden
        )
    }

    override fun showBankName(value: String, isHidden: Boolean) {
        showValueRow(
                view?.bank_name_header,
                view?.bank_name_value,
                value,
                isHidden
        )
    }

    override fun showAccountNumber(value: String, isHidden: Boolean) {
        showValueRow(
                view?.bank_account_number_header,
                view?.bank_account_number_value,
                value,
                isHidden
        )
    }

    override fun showExternalReference(value: String, isHidden: Boolean) {
        showValueRow(
                view?.bank_ext_reference_header,
                view?.bank_ext_reference_value,
                value,
                isHidden
        )
    }

    override fun showDescription(message: String) {
        view
                ?.instruction_message
                ?.let { instructionTextView ->
                    setHtmlText(instructionTextView, message)
                }
    }

    override fun hideCurrencyPicker() {
        view?.top_up_currency_selector?.setGone()
    }

    // The dialog is shown only when the view's context is an Activity; the chosen position goes
    // straight to presenter.onCurrencyChanged.
    override fun showCurrencies(currencies: List<String>, selectedItemPosition: Int) {
        ((view?.context) as? Activity)?.let { activity ->
            val fragmentManager = activity.fragmentManager
            fragmentManager?.let { fragMan ->
                val dialog = DialogTopUpCurrencies.newInstance(
                        currencies,
                        selectedItemPosition,
                        presenter::onCurrencyChanged)
                dialog.show(fragMan, DialogTopUpCurrencies.getTag())
            }
        }
    }

    // Unlike showDescription, this sets a plain resource string, so the notice gets no link
    // rerouting.
    override fun showUsNotice() {
        activity?.let {
            view?.instruction_message?.text = it.getString(R.string.bankload_us_text)
        }
    }

    override fun showSwiftCode(value: String, isHidden: Boolean) {
        showValueRow(
                view?.swift_code_header,
                view?.swift_code_value,
                value,
                isHidden
        )
    }

    // A tap shows a toast and puts the view's text on the clipboard, labelled with the view's tag;
    // a missing context skips both steps quietly.
    private fun makeCopyable(textView: TextView) {

        textView.setOnClickCallback {
            view?.context?.getString(R.string.copied_to_clipboard)?.let { copied ->

                copied.showToast(textView.context)
            }
            val clipboardManager =
                    (view?.context
                            ?.getSystemService(Context.CLIPBOARD_SERVICE)) as? ClipboardManager
            val clip = ClipData.newPlainText(textView.tag.toString(), textView.text.toString())
            clipboardManager?.setPrimaryClip(clip)
        }
    }

    // Header and value share one visibility, derived from the negated isHidden flag; the value
    // still gets its text and copy handler even when hidden.
    private fun showValueRow(header: TextView?, value: TextView?, text: String, isHidden: Boolean) {
        val visibility = ( !isHidden ).toVisibility()

        header?.visibility =  visibility
        value
                ?.apply {
                    setVisibility(visibility)
                    setText(text)

                    makeCopyable(this)
                }
    }

    // Swaps the URL span for one that opens the link through the presenter
    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        // Start, end and flags must be read before removeSpan, because a removed span no longer
        // reports its position.
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable = object : ClickableSpan() {
            override fun onClick(view: View) {
                // A span with no URL ignores the click; otherwise the presenter opens it with the
                // marketing_faq string as the link title.
                span.url?.let {
                    presenter.openLink(it, R.string.marketing_faq)
                }
            }
        }
        // The replacement covers the same range with the same flags, so the text's appearance is
        // unchanged and only the click behaviour differs.
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // This runs on every attach, after onCreateView has assigned presenter, so start may run
        // more than once for one view.
        presenter.start()
    }

    // Injection comes first so the context field is set; the cast throws if the host activity is
    // not MainActivity.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)

        val result = inflater.inflate(R.layout.bankload_controller, container, false)

        // A new presenter is built for each view, matching the destroy call in onDestroyView.
        presenter = BankLoadPresenterCreator.createPresenter(this, bankLoads, router)

        // The method references bind the presenter just created, so the clicks reach this view's
        // presenter.
        result.top_up_currency_selector.setOnClickCallback(presenter::onCurrencyButtonClicked)

        result.send_email_button.setOnClickCallback(presenter::onSendEmail)

        return result
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)

        presenter.destroy()
    }

    override fun showIban(value: String, isHidden: Boolean) {
        showValueRow(
                view?.iban_header,
                view?.iban_value,
                value,
                isHidden
        )
    }

    override fun showRoutingNumber(value: String, isHidden: Boolean) {
        showValueRow(
                view?.routing_number_header,
                view?.routing_number_value,
                value,
                isHidden
        )
    }

    override fun showSortCode(value: String, isHidden: Boolean) {
        showValueRow(
                view?.sort_code_header,
                view?.sort_code_value,
                value,
                isHidden
        )
    }
}
