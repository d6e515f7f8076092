package com.calvetia.calvetia.extension

/**
 * Same rules as String.validatePassword, for callers that pass the password as an argument.
 */
fun validatePassword(password: String): PasswordCheck = password.validatePassword()
