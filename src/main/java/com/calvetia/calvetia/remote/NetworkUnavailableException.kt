/*
 * An Exception that carries only a message; RemoteService methods declare it with @Throws.
 */
package com.calvetia.calvetia.remote

class NetworkUnavailableException(message: String) : Exception(message)
