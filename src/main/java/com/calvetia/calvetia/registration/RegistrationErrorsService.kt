package com.calvetia.calvetia.registration

/**
 * Remembers whether the email entered during registration was reported as already registered.
 */
interface RegistrationErrorsService {
    /**
     * Returns false until setRegistered(true) is called.
     */
    fun isRegistered(): Boolean
    fun setRegistered(registered: Boolean)
}
