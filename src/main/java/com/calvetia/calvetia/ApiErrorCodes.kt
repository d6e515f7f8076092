package com.calvetia.calvetia

/**
 * Declares a singleton object with no members, holding no values or behaviour.
 */
object ApiErrorCodes
