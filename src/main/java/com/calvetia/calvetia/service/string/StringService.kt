/*
 * Gives presenters their strings through one interface: a lookup by resource id, a rate formatter,
 * a block of getters named string followed by digits, the currencyPrefix property, and named
 * getters for labels, headers, errors, messages and button texts. Every member returns a non-null
 * String.
 */
package com.calvetia.calvetia.service.string

/**
 * Texts the presenters show, looked up in the app's resources at call time.
 */
interface StringService {
    /**
     * Returns the text for whatever resource id is passed in, for cases that have no named getter
     * below.
     */
    fun getString(stringResourceId: Int): String

    /**
     * Builds one rate text from two parts passed in as strings, so callers format each side before
     * calling.
     */
    fun formatRate(left: String, right: String): String

    /**
     * Each getter in this block takes nothing and returns one text, and they are told apart only
     * by the digits in their names.
     */
    fun string2131886269(): String
    fun string2131886585(): String
    fun string2131886181(): String
    fun string2131886584(): String
    fun string2131886760(): String
    fun string2131886771(): String
    fun string2131886338(): String
    fun string2131886267(): String
    fun string2131886331(): String
    fun string2131886270(): String
    fun string2131886272(): String
    fun string2131886337(): String
    fun string2131886701(): String
    fun string2131886256(): String
    fun string2131886766(): String
    fun string2131886264(): String
    fun string2131886329(): String
    fun string2131886268(): String
    fun string2131886775(): String
    fun string2131886772(): String
    fun string2131886773(): String
    fun string2131886989(): String
    fun string2131886265(): String
    fun string2131886770(): String
    fun string2131886182(): String
    fun string2131886756(): String
    fun string2131886706(): String
    fun string2131886752(): String
    fun string2131886776(): String
    fun string2131886765(): String
    fun string2131886263(): String
    fun string2131886672(): String
    fun string2131886767(): String
    fun string2131886524(): String
    fun string2131886275(): String
    fun string2131886750(): String
    fun string2131886708(): String
    fun string2131886768(): String
    fun string2131886707(): String
    fun string2131886239(): String
    fun string2131886674(): String

    /**
     * currencyPrefix is the only property here; every other text comes from a function.
     */
    val currencyPrefix: String
    /**
     * The named getters from here to the end are in alphabetical order by name, mixing labels,
     * headers, errors, messages and button texts.
     */
    fun accountNameLabel(): String
    fun accountNumberLabel(): String
    fun amountHeader(): String
    fun bankAddressLabel(): String
    fun bankDetailsEmailSubject(): String
    fun bankNameLabel(): String
    fun biometricsChangedMessage(): String
    fun biometricsChangedTitle(): String
    fun biometricsPromptMessage(): String
    fun cancel(): String
    fun close(): String
    fun contactExistsMessage(): String
    fun contactsHeader(): String
    fun dateHeader(): String
    fun descriptionHeader(): String
    fun emailAlreadyRegisteredError(): String
    fun emailMismatchError(): String
    fun emptyMobileError(): String
    fun externalReferenceLabel(): String
    fun feeHeader(): String
    fun forceUpdateMessage(): String
    fun getLinkCardDescription(): String
    fun ibanLabel(): String
    fun invalidEmailError(): String
    fun invalidMobileError(): String
    fun linkCardConfirmationDescription(): String
    fun logoutMessage(): String
    fun messageHeader(): String
    fun mobileMismatchError(): String
    fun no(): String
    fun ok(): String
    fun onboardingLabel(): String
    fun passwordForgotLabel(): String
    fun rateHeader(): String
    fun recentRecipientsHeader(): String
    fun routingNumberLabel(): String
    fun sortCodeLabel(): String
    fun statusHeader(): String
    fun swiftCodeLabel(): String
    fun typeHeader(): String
    fun update(): String
    fun yes(): String
}
