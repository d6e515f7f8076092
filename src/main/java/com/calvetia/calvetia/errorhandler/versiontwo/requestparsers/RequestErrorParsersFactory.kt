/*
 * Declares how a parser for a v2 error is chosen from the request method and resource path
 * segments.
 */
package com.calvetia.calvetia.errorhandler.versiontwo.requestparsers

import com.calvetia.calvetia.errorhandler.versiontwo.HttpMethods

interface RequestErrorParsersFactory {
    fun create(httpMethods: HttpMethods, pathSegments: List<String>): BaseRequestErrorParser
}
