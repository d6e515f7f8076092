/*
 * Keeps the password-change error in companion state, so every instance, including the one
 * getInstance returns, reads and writes the same value.
 */
package com.calvetia.calvetia.profile

class ChangePasswordServiceImpl : ChangePasswordService {
    companion object {
        private var instance: ChangePasswordServiceImpl? = null

        // Shared by every instance of the service
        private var currentErrorType: ChangePasswordErrorType? = null

        /**
         * Creates the instance on the first call and returns that same object on later calls.
         */
        fun getInstance() = instance ?: ChangePasswordServiceImpl().also { instance = it }
    }

    override var errorType: ChangePasswordErrorType?
        get() = currentErrorType
        set(value) {
            currentErrorType = value
        }
}
