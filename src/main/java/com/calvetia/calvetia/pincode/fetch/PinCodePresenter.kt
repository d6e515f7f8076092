/*
 * Contract the controller uses to start the PIN request and release it.
 */
package com.calvetia.calvetia.pincode.fetch

interface PinCodePresenter {

  fun fetchPinCode()

  fun destroy()
}
