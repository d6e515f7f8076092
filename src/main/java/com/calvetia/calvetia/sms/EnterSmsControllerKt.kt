/*
 * Bundle keys shared by EnterSmsController's factory and its constructor.
 */
@file:JvmName("EnterSmsControllerKt")

package com.calvetia.calvetia.sms

internal const val PASSKEY = "PASSKEY"
internal const val KEY_PASSCODE_SOURCE = "KEY_PASSCODE_SOURCE"
