/*
 * Holds the flag in a plain in-memory field that starts false and is not persisted.
 */
package com.calvetia.calvetia.registration

class RegistrationErrorsServiceImpl : RegistrationErrorsService {

    private var registered = false

    override fun isRegistered(): Boolean = registered

    override fun setRegistered(registered: Boolean) {
        this.registered = registered
    }
}
