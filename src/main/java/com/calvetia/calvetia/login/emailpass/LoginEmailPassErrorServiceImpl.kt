/*
 * Both flags live in the companion object, so every instance reads and writes the same two values,
 * which start false and last as long as the class stays loaded.
 */
package com.calvetia.calvetia.login.emailpass

class LoginEmailPassErrorServiceImpl : LoginEmailPassErrorService {

    companion object {
        private var passwordInvalid = false
        private var emailInvalid = false
    }

    override fun setPasswordInvalid(isInvalid: Boolean) {
        passwordInvalid = isInvalid
    }

    override fun setEmailInvalid(isInvalid: Boolean) {
        emailInvalid = isInvalid
    }

    override fun isPasswordInvalid(): Boolean {
        return passwordInvalid
    }

    override fun isEmailInvalid(): Boolean {
        return emailInvalid
    }
}
