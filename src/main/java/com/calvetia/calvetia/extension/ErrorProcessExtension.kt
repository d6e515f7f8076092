/*
 * Turns network failures into a pair of an error code and the raw error body, and parses the
 * API-version-deprecated body. processHttpError rethrows timeouts and unknown-host errors, and
 * returns null for anything it cannot map. Parse failures are logged rather than thrown.
 */
package com.calvetia.calvetia.extension

import com.calvetia.calvetia.GlintErrorCode
import com.calvetia.calvetia.remote.model.ErrorResponseDataModel
import com.calvetia.calvetia.remote.model.error.ApiVersionDeprecatedResponseDataModel
import com.calvetia.calvetia.util.HttpUtil
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

@Throws(SocketTimeoutException::class, UnknownHostException::class, IOException::class)
internal fun Throwable.processHttpError(): Pair<GlintErrorCode?, String>? {
    // Timeouts and DNS failures go back to the caller so it can treat them as connectivity
    // problems. Other IOExceptions fall through and produce null.
    when (this) {
        is SocketTimeoutException -> throw this
        is UnknownHostException -> throw this
    }

    var errorAndResult: Pair<GlintErrorCode?, String>? = null

    if (this is HttpException) {
        val errorCode = code()
        val gson = Gson()
        // The error body stream is read once here, and the string is reused both for parsing and
        // in the returned pair.
        val errorBody = response()?.errorBody()?.string()

        // Status codes that HttpUtil does not support leave the result as null.
        if (HttpUtil.isSupportedHttpError(errorCode)) {
            try {
                if (errorBody != null) {
                    // An empty body makes Gson return null, so reading the result field throws
                    // NullPointerException, which is caught below and yields null.
                    val errorData = gson.fromJson(errorBody, ErrorResponseDataModel::class.java)
                    // A non-zero result carries the error code, otherwise error_code does
                    errorAndResult = if (errorData.result != 0) {
                        Pair(GlintErrorCode.fromCode(errorData.result), errorBody)
                    } else {
                        Pair(GlintErrorCode.fromCode(errorData.error_code), errorBody)
                    }
                } else {
                    "Error body is null\nCode : $errorCode".logErrorMessage("processApiError")
                }
            } catch (jsonException: JsonSyntaxException) {
                "JsonSyntaxException\nCode : $errorCode\nBody : $errorBody".logError(
                        "processApiError",
                        jsonException
                )
            } catch (npe: NullPointerException) {
                "NullPointerException\nCode : $errorCode\nBody : $errorBody".logError(
                        "processApiError",
                        npe
                )
            }
        }
    }

    // This is null for non-HTTP errors, unsupported codes, a missing body or a body that fails to
    // parse.
    return errorAndResult
}

@JvmName("processHttpErrorOf")
internal fun processHttpError(throwable: Throwable) = throwable.processHttpError()

/**
 * Returns null and logs the problem when the body is not valid JSON for this model.
 */
internal fun String.parseApiVersionDeprecated(): ApiVersionDeprecatedResponseDataModel? {
    return try {
        val gson = Gson()
        gson.fromJson(this, ApiVersionDeprecatedResponseDataModel::class.java)
    } catch (jsonException: JsonSyntaxException) {
        "JsonSyntaxException\nBody : $this"
                .logError("processApiVersionDeprecatedError", jsonException)
        null
    } catch (npe: NullPointerException) {
        "NullPointerException\nBody : $this"
                .logError("processApiVersionDeprecatedError", npe)
        null
    }
}
