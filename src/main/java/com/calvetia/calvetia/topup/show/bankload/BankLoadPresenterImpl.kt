/*
 * Drives the bank transfer top-up screen from a BankLoadsResponse: start renders the description
 * with links as anchors, shows a US notice, selects the entry matching the default currency and
 * toggles the currency picker. onCurrencyChanged is the one path that updates the shown details,
 * rebuilds the email body and runs the unsupported-currency check. The email body and selected
 * position are shared with onSendEmail and onCurrencyButtonClicked, and after destroy every view
 * call is a no-op.
 */
package com.calvetia.calvetia.topup.show.bankload

import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.model.bankload.BankDetail
import com.calvetia.calvetia.remote.model.bankload.BankLoadsResponse
import com.calvetia.calvetia.remote.model.bankload.Description
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.service.string.StringService

internal class BankLoadPresenterImpl(
    private var view: BankLoadView?,
    private val stringService: StringService,
    private val data: BankLoadsResponse,
    private val defaultCurrency: CurrencyType,
    private val navigationService: RootNavigationService,
    private val clientService: ClientService
) : BankLoadPresenter {

    /**
     * Filled only by buildEmailContent, so until a currency has been selected onSendEmail sends an
     * empty body.
     */
    private val emailContent = StringBuilder()
    /**
     * Index the picker preselects; it can be -1 after start when no entry matches the default
     * currency.
     */
    private var selectedPosition = 0
    private var firstLoad = true

    override fun onSendEmail() {
        view?.sendEmail(emailContent.toString(), stringService.bankDetailsEmailSubject())
    }

    override fun start() {

        data.description?.let { view?.showDescription(buildDescription(it)) }

        if (clientService.retrieveModel().countryOfResidence == "US") {
            view?.showUsNotice()
        }

        // indexOfFirst yields -1 when no entry matches the default currency code; onCurrencyChanged
        // rejects that position.
        val defaultPosition = data.bankDetails?.indexOfFirst { it.currency == defaultCurrency.getCode() }
        // The selection runs only for a non-empty list; a -1 default position still reaches
        // onCurrencyChanged and is rejected there.
        data.bankDetails?.let {
            if (it.isNotEmpty() && defaultPosition != null) {
                onCurrencyChanged(defaultPosition)
            }
        }

        // A null list counts as zero entries, so the picker appears only with two or more bank
        // details.
        if ((data.bankDetails?.size ?: 0) > 1) {
            view?.showCurrencyPicker()
        } else {
            view?.hideCurrencyPicker()
        }
    }

    override fun destroy() {
        view = null
    }

    override fun openLink(url: String, titleResId: Int) {
        navigationService.showWebPageWithTitle(url, titleResId)
    }

    override fun onCurrencyChanged(position: Int) {
        // Stored before the range check, so the picker opens on this position even when it was
        // rejected.
        selectedPosition = position

        // Positions before the start or at or past the end are ignored, so a stale or out-of-range
        // selection leaves the shown details unchanged.
        if (position < 0 || (data.bankDetails?.size ?: 0) <= position) {
            return
        }

        val currencyData = data.bankDetails?.get(position)
        currencyData?.let {
            buildEmailContent(it)
            view?.showCurrency(it.currency ?: "")
            checkCurrency(it)
            showBankDetails(it)
        }
    }

    override fun onCurrencyButtonClicked() {
        // Null currencies become empty strings, so the list keeps one entry per bank detail and
        // its indexes line up with onCurrencyChanged positions.
        val currencies = data.bankDetails?.map { it.currency ?: "" } ?: listOf()
        view?.showCurrencies(currencies, selectedPosition)
    }

    private fun buildEmailContent(currencyData: BankDetail) {
        // Example: with only account name "A" and IBAN "X" set, the body becomes "<account
        // label>\nA\n\n<iban label>\nX\n\n"; the routing number, appended last, gets no trailing
        // blank line.
        emailContent.clear()
        emailContent.appendField(stringService.externalReferenceLabel(), currencyData.externalReference, true)
        emailContent.appendField(stringService.accountNameLabel(), currencyData.accountName, true)
        emailContent.appendField(stringService.sortCodeLabel(), currencyData.sortCode, true)
        emailContent.appendField(stringService.accountNumberLabel(), currencyData.accountNumber, true)
        emailContent.appendField(stringService.ibanLabel(), currencyData.iBAN, true)
        emailContent.appendField(stringService.swiftCodeLabel(), currencyData.swiftCode, true)
        emailContent.appendField(stringService.bankNameLabel(), currencyData.bankName, true)
        emailContent.appendField(stringService.bankAddressLabel(), currencyData.bankAddress, true)
        emailContent.appendField(stringService.routingNumberLabel(), currencyData.routingNumber, false)
    }

    // Blank values and the literal "null" are left out of the email
    private fun StringBuilder.appendField(label: String, value: String?, lineBreak: Boolean) {
        if (!value.isNullOrBlank() && value != "null") {
            append(label)
            append("\n")
            append(value)
            if (lineBreak) {
                append("\n")
                append("\n")
            }
        }
    }

    private fun buildDescription(description: Description): String {
        var descriptionText = description.message ?: ""

        // Each link's find text is replaced case-sensitively in list order, so a later link sees
        // anchors inserted by earlier ones; for example, message "Read terms" with find "terms",
        // url "u" and replace "T" becomes Read <a href="u">T</a>.
        description.links?.let { links ->
            links.forEach { link ->
                descriptionText =
                    descriptionText.replace(link.find ?: "", formatLink(link.url ?: "", link.replace ?: ""), false)
            }
        }

        return descriptionText
    }

    private fun formatLink(url: String, text: String): String {
        return "<a href=\"$url\">$text</a>"
    }

    /**
     * Exact, case-sensitive match against three codes, so "eur" or an empty code counts as
     * unsupported.
     */
    private fun isSupportedCurrency(currency: String): Boolean {
        return currency == "EUR" || currency == "GBP" || currency == "USD"
    }

    // The unsupported-currency notice is shown at most once
    private fun checkCurrency(currencyData: BankDetail) {
        // firstLoad is cleared only when the notice is shown, so a supported first currency leaves
        // it set and a later unsupported choice can still trigger the notice.
        if (firstLoad && !isSupportedCurrency(currencyData.currency ?: "")) {
            view?.showUnsupportedCurrency()
            firstLoad = false
        }
    }

    /**
     * Each field goes with a hidden flag that is true when the value is null or blank, in which
     * case the value passed is empty or whitespace.
     */
    private fun showBankDetails(currencyData: BankDetail) {

        view?.showExternalReference(currencyData.externalReference ?: "", currencyData.externalReference.isNullOrBlank())
        view?.showSortCode(currencyData.sortCode ?: "", currencyData.sortCode.isNullOrBlank())
        view?.showAccountName(currencyData.accountName ?: "", currencyData.accountName.isNullOrBlank())
        view?.showAccountNumber(currencyData.accountNumber ?: "", currencyData.accountNumber.isNullOrBlank())
        view?.showIban(currencyData.iBAN ?: "", currencyData.iBAN.isNullOrBlank())
        view?.showRoutingNumber(currencyData.routingNumber ?: "", currencyData.routingNumber.isNullOrBlank())
        view?.showSwiftCode(currencyData.swiftCode ?: "", currencyData.swiftCode.isNullOrBlank())
        view?.showBankName(currencyData.bankName ?: "", currencyData.bankName.isNullOrBlank())
        view?.showBankAddress(currencyData.bankAddress ?: "", currencyData.bankAddress.isNullOrBlank())
    }
}
