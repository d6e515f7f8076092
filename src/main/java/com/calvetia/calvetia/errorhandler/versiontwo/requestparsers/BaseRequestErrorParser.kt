/*
 * Maps the error_code of a v2 error response to ErrorV2 values, each returned as a single-element
 * list. For session, login, device and account codes it also starts navigation through
 * RootNavigationService before returning. Codes not listed give UnknownError.
 */
package com.calvetia.calvetia.errorhandler.versiontwo.requestparsers

import com.calvetia.calvetia.errorhandler.versiontwo.ErrorV2
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.model.ErrorResponseDataModel

class BaseRequestErrorParser(
    private val navigation: RootNavigationService
) {

    fun parse(errorData: ErrorResponseDataModel): List<ErrorV2> {
        return parseError(errorData)
    }

    private fun parseError(
        errorData: ErrorResponseDataModel
    ): List<ErrorV2> {
        // E.g. error_code 3037 becomes PeerToPeerError(3037, error_message), and 3004 or 3021 wrap
        // the body's field errors in DataError.
        return when (errorData.error_code) {
            1002 -> handleSessionNotFound()

            2004 -> handleNotLoggedIn()

            2001 -> handleDeviceNotRegistered()

            4001 -> handleBlockedAccount()

            5001 -> handleInsufficientFunds()

            3028,
            3037,
            3038,
            3039 -> handlePeerToPeerError(errorData.error_code, errorData.error_message)

            7000 -> handleRedirect(errorData.redirectUrl)

            3004,
            3021 -> handleDataErrors(errorData)

            else -> listOf(ErrorV2.UnknownError())
        }
    }

    private fun handleDataErrors(errorResponse: ErrorResponseDataModel): List<ErrorV2> =
        listOf(ErrorV2.DataError(errorResponse.errors))

    private fun handleRedirect(redirectUrl: String?) =
        listOf(ErrorV2.RedirectError(redirectUrl))

    private fun handlePeerToPeerError(errorCode: Int, errorMessage: String?): List<ErrorV2> =
        listOf(ErrorV2.PeerToPeerError(errorCode, errorMessage))

    private fun handleInsufficientFunds(): List<ErrorV2> =
        listOf(ErrorV2.InsufficientFundsError())

    /**
     * Navigation runs as a side effect before the caller sees the result, so the caller receives
     * the error after the screen change has been requested.
     */
    private fun handleBlockedAccount(): List<ErrorV2> {
        navigation.showBlockedAccount()
        return listOf(ErrorV2.General.BlockedAccount())
    }

    /**
     * Codes 2001 and 1002 make the same logout call but return different error types, so callers
     * can still tell them apart.
     */
    private fun handleDeviceNotRegistered(): List<ErrorV2> {
        navigation.showLogout(true)
        return listOf(ErrorV2.General.DeviceNotRegistered())
    }

    private fun handleNotLoggedIn(): List<ErrorV2> {
        navigation.showEnterPasscode(false, true)
        return listOf(ErrorV2.General.NotLoggedIn())
    }

    private fun handleSessionNotFound(): List<ErrorV2> {
        navigation.showLogout(true)
        return listOf(ErrorV2.General.SessionNotFound())
    }
}
