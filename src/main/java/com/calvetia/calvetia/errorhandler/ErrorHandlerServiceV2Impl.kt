/*
 * Turns a failed API call into a list of ErrorV2 values for the caller, picking a handler by
 * exception type in processApiError. Network, timeout and unknown failures depend on the dialog
 * callback. If one is given, the failure is tracked in analytics, shown as a dialog and reported
 * as ErrorHandledInternally. If not, the specific error goes back to the caller. HTTP errors are
 * decoded only for v2 paths: the body is read with Gson and passed, with path and method, to
 * ErrorParser, whose parsers may navigate through RootNavigationService.
 */
package com.calvetia.calvetia.errorhandler

import com.calvetia.calvetia.R
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.errorhandler.versiontwo.ErrorParser
import com.calvetia.calvetia.errorhandler.versiontwo.ErrorV2
import com.calvetia.calvetia.errorhandler.versiontwo.requestparsers.RequestErrorParsersFactoryImpl
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.model.ErrorResponseDataModel
import com.calvetia.calvetia.util.HttpUtil
import com.google.gson.Gson
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ErrorHandlerServiceV2Impl constructor(
    private val navigationService: RootNavigationService,
    private val dialogService: DialogService,
    private val analyticsService: AnalyticsService
) : ErrorHandlerServiceV2 {

    override fun processApiError(
        throwable: Throwable,
        dialogCallback: SingleButtonDialogCallback?,
        originFeature: String?
    ): List<ErrorV2> {
        // UnknownHostException shares the generic branch, so it shows the server-unavailable
        // dialog rather than the network one; HTTP errors never show a dialog unless decoding
        // fails.
        return when (throwable) {
            is NetworkUnavailableException -> {
                handleNoNetworkError(dialogCallback, originFeature)
            }
            is SocketTimeoutException -> {
                handleTimeout(dialogCallback, originFeature)
            }
            is UnknownHostException -> handleUnknownError(dialogCallback, originFeature)
            is HttpException -> handleHttpException(throwable, dialogCallback)
            else -> {
                handleUnknownError(dialogCallback, originFeature)
            }
        }
    }

    /**
     * With a callback the network-unavailable dialog is shown whatever error is passed, and the
     * error itself is dropped; it is only returned when there is no callback.
     */
    private fun handleWithDialog(
        dialogCallback: SingleButtonDialogCallback?,
        error: ErrorV2,
        originFeature: String? = null
    ): List<ErrorV2> {
        return if (dialogCallback != null) {
            analyticsService.trackError(
                feature = originFeature ?: "unknown",
                code = null,
                messageResourceId = R.string.analytics_error_type_network
            )
            dialogService.showNetworkUnavailable(dialogCallback)
            listOf(ErrorV2.ErrorHandledInternally())
        } else {
            listOf(error)
        }
    }

    /**
     * Same callback rule as handleWithDialog, but tracked and shown as a server-unavailable
     * failure, and UnknownError is returned without a callback.
     */
    private fun handleUnknownError(dialogCallback: SingleButtonDialogCallback?,
                                   originFeature: String? = null): List<ErrorV2> {
        return if (dialogCallback != null) {
            analyticsService.trackError(
                feature = originFeature ?: "unknown",
                code = null,
                messageResourceId = R.string.analytics_error_type_unknown
            )
            dialogService.showServerUnavailable(dialogCallback)
            listOf(ErrorV2.ErrorHandledInternally())
        } else {
            listOf(ErrorV2.UnknownError())
        }
    }

    private fun handleTimeout(dialogCallback: SingleButtonDialogCallback?,
                              originFeature: String? = null): List<ErrorV2> {
        return handleWithDialog(
            dialogCallback,
            ErrorV2.NetworkUnavailable.Timeout(),
            originFeature
        )
    }

    /**
     * NetworkUnavailable is an interface with only Timeout as a class, so a plain no-network error
     * is an anonymous implementation that is not a Timeout.
     */
    private fun handleNoNetworkError(dialogCallback: SingleButtonDialogCallback?,
                                     originFeature: String? = null): List<ErrorV2> = handleWithDialog(
        dialogCallback,
        object : ErrorV2.NetworkUnavailable {},
        originFeature
    )

    private fun handleHttpException(
        throwable: HttpException,
        dialogCallback: SingleButtonDialogCallback?
    ): List<ErrorV2> {
        // Null when there is no response; for a request to /api/v2/accounts/1 this is ["api",
        // "v2", "accounts", "1"].
        val requestPath = throwable.response()
            ?.raw()
            ?.request()
            ?.url()
            ?.pathSegments()

        // isVersionTwoPath already rejects null, but the explicit null check lets requestPath
        // smart-cast to a non-null list for ErrorParser.parse.
        return if (requestPath.isVersionTwoPath() && requestPath != null) {
            val statusCode = throwable.code()
            val requestMethod = throwable.response()?.raw()?.request()?.method()
            if (HttpUtil.isSupportedHttpError(statusCode)) {
                val errorBody = throwable.response()?.errorBody()?.string()
                try {
                    // Gson returns null for a null body, which ErrorParser turns into
                    // UnknownError; malformed JSON throws and lands in the catch.
                    val errorResponse = Gson().fromJson(
                        errorBody,
                        ErrorResponseDataModel::class.java
                    )
                    ErrorParser(RequestErrorParsersFactoryImpl(navigationService)).parse(
                        requestPath,
                        requestMethod,
                        errorResponse
                    )
                } catch (ex: Exception) {
                    "Server responded with an unhandled error".logErrorMessage(
                        "ErrorHandlerServiceV2Impl"
                    )
                    // No origin feature reaches this method, so the analytics feature here is
                    // always "unknown".
                    handleUnknownError(dialogCallback)
                }
            } else {
                handleUnknownError(dialogCallback)
            }
        } else {
            // Non-v2 paths, paths under three segments and responses without a request all end
            // here, with no dialog and no analytics.
            listOf(ErrorV2.Unsupported.OlderApiVersion())
        }
    }

    /**
     * Requires at least three segments with "v2" second, e.g. ["api", "v2", "login"] passes and
     * ["v2", "login"] fails.
     */
    private fun List<String>?.isVersionTwoPath() =
        this != null && this.size >= 3 && this[1] == "v2"

    companion object {
    }
}
