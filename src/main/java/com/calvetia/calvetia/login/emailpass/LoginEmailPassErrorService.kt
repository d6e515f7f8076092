/*
 * Getters and setters for flags marking the login email and password as invalid.
 */
package com.calvetia.calvetia.login.emailpass

interface LoginEmailPassErrorService {
    fun setPasswordInvalid(isInvalid : Boolean)
    fun setEmailInvalid(isInvalid : Boolean)
    fun isPasswordInvalid(): Boolean
    fun isEmailInvalid() : Boolean
}
