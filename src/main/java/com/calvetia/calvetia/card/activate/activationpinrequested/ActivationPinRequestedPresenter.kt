/*
 * The actions the PIN-requested controller forwards: back, OK and teardown.
 */
package com.calvetia.calvetia.card.activate.activationpinrequested

interface ActivationPinRequestedPresenter {
  fun onBackPressed()
  fun onOkClicked()
  fun destroy()
}
