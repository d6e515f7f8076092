/*
 * Builds a new BaseRequestErrorParser for every method and path, sharing the injected navigation
 * service, so the arguments do not change the result.
 */
package com.calvetia.calvetia.errorhandler.versiontwo.requestparsers

import com.calvetia.calvetia.errorhandler.versiontwo.HttpMethods
import com.calvetia.calvetia.navigation.RootNavigationService

class RequestErrorParsersFactoryImpl(
    private val navigationService: RootNavigationService
) : RequestErrorParsersFactory {
    override fun create(
        httpMethods: HttpMethods,
        pathSegments: List<String>
    ): BaseRequestErrorParser {
        return BaseRequestErrorParser(navigationService)
    }
}
