/*
 * Defines the error values that v2 handling returns. Marker interfaces group categories, and
 * concrete classes carry payloads such as field errors, a peer-to-peer code and message, or a
 * redirect URL.
 */
package com.calvetia.calvetia.errorhandler.versiontwo

import com.calvetia.calvetia.remote.model.ErrorResponseDataModel

/**
 * The classes are not data classes, so two instances such as UnknownError() compare by identity;
 * callers should match with is-checks.
 */
interface ErrorV2 {
    /**
     * OlderApiVersion and the General classes extend ErrorV2 directly, so an is-check on
     * Unsupported or General matches only NotSupportedHttpCode.
     */
    interface Unsupported : ErrorV2 {
        class OlderApiVersion : ErrorV2
        class NotSupportedHttpCode : Unsupported
    }

    interface General : ErrorV2 {
        class NotLoggedIn : ErrorV2
        class BlockedAccount : ErrorV2
        class DeviceNotRegistered : ErrorV2
        class SessionNotFound : ErrorV2
    }

    class DataError(
        val fieldErrors: List<ErrorResponseDataModel.FieldError>
    ) : ErrorV2

    class PeerToPeerError(val errorCode: Int, val errorMessage: String?) : ErrorV2

    class ErrorHandledInternally : ErrorV2

    class InsufficientFundsError : ErrorV2

    class RedirectError(val url: String?) : ErrorV2

    class UnknownError : ErrorV2

    interface NetworkUnavailable : ErrorV2 {
        class Timeout : NetworkUnavailable
    }
}
