/*
 * Resolves a v2 error response into ErrorV2 values. The HTTP method and the resource path after
 * the version segment select a parser from the injected factory, which then maps the decoded body.
 */
package com.calvetia.calvetia.errorhandler.versiontwo

import com.calvetia.calvetia.errorhandler.versiontwo.requestparsers.BaseRequestErrorParser
import com.calvetia.calvetia.errorhandler.versiontwo.requestparsers.RequestErrorParsersFactory
import com.calvetia.calvetia.remote.model.ErrorResponseDataModel

class ErrorParser constructor(
    private val parsersFactory: RequestErrorParsersFactory
) {

    fun parse(
        pathSegments: List<String>,
        requestMethod: String?,
        errorDataModel: ErrorResponseDataModel?
    ): List<ErrorV2> {
        val method = HttpMethods.fromName(requestMethod)
        // Any missing piece gives a single UnknownError; e.g. "DELETE" is not in HttpMethods, so
        // fromName returns null.
        return if (method == null || pathSegments.size < 3 || errorDataModel == null) {
            listOf(ErrorV2.UnknownError())
        } else {
            // Skip the first two segments, which end with the "v2" version part
            val resourcePath = pathSegments.drop(2)

            // For ["api", "v2", "accounts", "1"] the factory receives GET or similar plus
            // ["accounts", "1"].
            val parser = parsersFactory.create(method, resourcePath)
            parseWithParser(parser, errorDataModel)
        }
    }

    private fun parseWithParser(
        concreteParser: BaseRequestErrorParser?,
        errorDataModel: ErrorResponseDataModel
    ): List<ErrorV2> {
        if (concreteParser != null) {
            return concreteParser.parse(errorDataModel)
        }
        return listOf(ErrorV2.UnknownError())
    }


}
