package com.calvetia.calvetia.analytics

/**
 * `AnalyticsEvent` presents a type-safe list of events that the app logs through
 * various platform analytics.
 *
 * *NB: When additional analytics events are needed, please append them
 * as new cases to this enum, rather than adding direct event references everywhere.*
 *
 * @property string String value representation
 */
enum class AnalyticsEvent(val string: String) {

    /**
     * The string values are the event names sent to Firebase; renaming one splits its history in
     * reports.
     */
    GLINT_PERSPECTIVE_CLICK("glint_perspective_click"),
    TRANSACTION_ITEM_CLICK("transaction_item_click"),
    CLIENT_SUPPORT_CLICK("client_support_click"),
    INVITE_FRIEND_CLICK("invite_friend_click"),
    INVITE_FRIEND_INVITE_CLICK("invite_friend_invite_click"),
    INVITE_FRIEND_TEXT_AND_MORE("invite_friend_text_and_more"),
    ROOT_CHECK_FAILED("root_check_failed"),
    SOFTWARE_CHECK_FAILED("software_check_failed"),
    TAMPER_CHECK_FAILED("tamper_check_failed"),
    APP_RATE("app_rate"),
    APP_RATE_CANCEL("app_rate_cancel"),
    APP_RATE_COMPLETE("app_rate_complete"),
    TAP_BUY_SELL("tap_buy_sell"),
    TAP_BUY_SELL_REVIEW("tap_buy_sell_review"),
    TAP_BUY_SELL_SUBMIT("tap_buy_sell_submit"),
    TAP_PERSONAL_DETAILS_SUBMIT("tap_personal_details_submit"),
    TAP_ADDRESS_SUBMIT("tap_address_submit"),
    TAP_REQUEST_NEW_CARD_SUBMIT("tap_request_new_card_submit"),
    /**
     * Logged by trackError with feature, optional code and message parameters.
     */
    USER_ERROR("user_error"),
    /**
     * Logged by trackScreen with the screen name as both screen name and screen class.
     */
    SCREEN_VIEW("screen_view")

}
