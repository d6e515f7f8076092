/*
 * Resolves localized strings for the StringService contract by looking each id up in the
 * application context's resources at call time. Nearly every member delegates to getString.
 * formatRate instead calls the formatting overload with two arguments. Members come in two forms:
 * those named after the numeric id they pass, and those named by meaning that pass an R.string
 * constant. Nothing is cached, so each call returns the text for the resources and locale in
 * effect at that moment.
 */
package com.calvetia.calvetia.service.string

import com.calvetia.calvetia.App
import com.calvetia.calvetia.R

/**
 * Holds no state, so creating several instances is harmless; all of them read the same application
 * context.
 */
class StringServiceImpl() : StringService {

    /**
     * Each string-prefixed member returns the text for the numeric id in its own name, resolved
     * through getString.
     */
    override fun string2131886269(): String {
        return getString(2131886269)
    }

    override fun string2131886585(): String {
        return getString(2131886585)
    }

    override fun string2131886181(): String {
        return getString(2131886181)
    }

    override fun string2131886584(): String {
        return getString(2131886584)
    }

    override fun string2131886760(): String {
        return getString(2131886760)
    }

    override fun string2131886771(): String {
        return getString(2131886771)
    }

    override fun string2131886338(): String {
        return getString(2131886338)
    }

    override fun string2131886267(): String {
        return getString(2131886267)
    }

    override fun string2131886331(): String {
        return getString(2131886331)
    }

    override fun string2131886270(): String {
        return getString(2131886270)
    }

    override fun string2131886272(): String {
        return getString(2131886272)
    }

    override fun string2131886337(): String {
        return getString(2131886337)
    }

    override fun string2131886701(): String {
        return getString(2131886701)
    }

    override fun string2131886256(): String {
        return getString(2131886256)
    }

    override fun string2131886766(): String {
        return getString(2131886766)
    }

    override fun string2131886264(): String {
        return getString(2131886264)
    }

    override fun string2131886329(): String {
        return getString(2131886329)
    }

    override fun string2131886268(): String {
        return getString(2131886268)
    }

    override fun string2131886775(): String {
        return getString(2131886775)
    }

    /**
     * The ids passed by cancel and close do not appear in their names, so the mapping exists only
     * in these bodies.
     */
    override fun cancel(): String {
        return getString(2131886323)
    }

    override fun close(): String {
        return getString(2131886324)
    }

    override fun string2131886772(): String {
        return getString(2131886772)
    }

    override fun string2131886773(): String {
        return getString(2131886773)
    }

    override fun string2131886989(): String {
        return getString(2131886989)
    }

    override fun string2131886265(): String {
        return getString(2131886265)
    }

    /**
     * Every lookup goes through App.getContext(), so it has to be available before any of these
     * methods is called.
     */
    override fun getString(stringResourceId: Int): String {
        // Resources.getString throws Resources.NotFoundException for an id absent from the app's
        // resources. It does not return null for a missing id.
        return App.getContext().resources.getString(stringResourceId)
    }

    override fun string2131886770(): String {
        return getString(2131886770)
    }

    override fun string2131886182(): String {
        return getString(2131886182)
    }

    override fun string2131886756(): String {
        return getString(2131886756)
    }

    override fun string2131886706(): String {
        return getString(2131886706)
    }

    override fun string2131886752(): String {
        return getString(2131886752)
    }

    /**
     * The arguments fill the resource's format placeholders in order: left first, right second.
     * getString is bypassed because its overload here takes no format arguments. Extra arguments
     * beyond the placeholders in the format are ignored by the formatter.
     */
    override fun formatRate(left: String, right: String): String {
        return App.getContext().resources.getString(2131886897, left, right)
    }

    override fun string2131886776(): String {
        return getString(2131886776)
    }

    override fun string2131886765(): String {
        return getString(2131886765)
    }

    override fun string2131886263(): String {
        return getString(2131886263)
    }

    override fun string2131886672(): String {
        return getString(2131886672)
    }

    override fun string2131886767(): String {
        return getString(2131886767)
    }

    override fun string2131886524(): String {
        return getString(2131886524)
    }

    override fun string2131886275(): String {
        return getString(2131886275)
    }

    override fun string2131886750(): String {
        return getString(2131886750)
    }

    override fun string2131886708(): String {
        return getString(2131886708)
    }

    override fun string2131886768(): String {
        return getString(2131886768)
    }

    override fun string2131886707(): String {
        return getString(2131886707)
    }

    override fun string2131886239(): String {
        return getString(2131886239)
    }

    override fun string2131886674(): String {
        return getString(2131886674)
    }

    /**
     * The custom getter runs the lookup on every access instead of storing a value, so a
     * configuration change is reflected on the next read.
     */
    override val currencyPrefix: String
        get() = getString(R.string.string_service_currency_prefix)

    /**
     * From here on, each member is a single-expression lookup of an R.string constant. Adding one
     * needs both the constant in the resources and a matching declaration in StringService, since
     * override requires it.
     */
    override fun accountNameLabel(): String = getString(R.string.string_service_account_name_label)

    override fun accountNumberLabel(): String = getString(R.string.string_service_account_number_label)

    override fun amountHeader(): String = getString(R.string.string_service_amount_header)

    override fun bankAddressLabel(): String = getString(R.string.string_service_bank_address_label)

    override fun bankDetailsEmailSubject(): String = getString(R.string.string_service_bank_details_email_subject)

    override fun bankNameLabel(): String = getString(R.string.string_service_bank_name_label)

    override fun biometricsChangedMessage(): String = getString(R.string.string_service_biometrics_changed_message)

    override fun biometricsChangedTitle(): String = getString(R.string.string_service_biometrics_changed_title)

    override fun biometricsPromptMessage(): String = getString(R.string.string_service_biometrics_prompt_message)

    override fun contactExistsMessage(): String = getString(R.string.string_service_contact_exists_message)

    override fun contactsHeader(): String = getString(R.string.string_service_contacts_header)

    override fun dateHeader(): String = getString(R.string.string_service_date_header)

    override fun descriptionHeader(): String = getString(R.string.string_service_description_header)

    override fun emailAlreadyRegisteredError(): String = getString(R.string.string_service_email_already_registered_error)

    override fun emailMismatchError(): String = getString(R.string.string_service_email_mismatch_error)

    override fun emptyMobileError(): String = getString(R.string.string_service_empty_mobile_error)

    override fun externalReferenceLabel(): String = getString(R.string.string_service_external_reference_label)

    override fun feeHeader(): String = getString(R.string.string_service_fee_header)

    override fun forceUpdateMessage(): String = getString(R.string.string_service_force_update_message)

    /**
     * Despite the get prefix this is a function rather than a Kotlin property, so callers invoke
     * it with parentheses.
     */
    override fun getLinkCardDescription(): String = getString(R.string.string_service_link_card_description)

    override fun ibanLabel(): String = getString(R.string.string_service_iban_label)

    override fun invalidEmailError(): String = getString(R.string.string_service_invalid_email_error)

    override fun invalidMobileError(): String = getString(R.string.string_service_invalid_mobile_error)

    override fun linkCardConfirmationDescription(): String = getString(R.string.string_service_link_card_confirmation_description)

    override fun logoutMessage(): String = getString(R.string.string_service_logout_message)

    override fun messageHeader(): String = getString(R.string.string_service_message_header)

    override fun mobileMismatchError(): String = getString(R.string.string_service_mobile_mismatch_error)

    override fun no(): String = getString(R.string.string_service_no)

    override fun ok(): String = getString(R.string.string_service_ok)

    override fun onboardingLabel(): String = getString(R.string.string_service_onboarding_label)

    override fun passwordForgotLabel(): String = getString(R.string.string_service_password_forgot_label)

    override fun rateHeader(): String = getString(R.string.string_service_rate_header)

    override fun recentRecipientsHeader(): String = getString(R.string.string_service_recent_recipients_header)

    override fun routingNumberLabel(): String = getString(R.string.string_service_routing_number_label)

    override fun sortCodeLabel(): String = getString(R.string.string_service_sort_code_label)

    override fun statusHeader(): String = getString(R.string.string_service_status_header)

    override fun swiftCodeLabel(): String = getString(R.string.string_service_swift_code_label)

    override fun typeHeader(): String = getString(R.string.string_service_type_header)

    override fun update(): String = getString(R.string.string_service_update)

    override fun yes(): String = getString(R.string.string_service_yes)
}
