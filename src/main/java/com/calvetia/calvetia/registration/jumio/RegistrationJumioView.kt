/*
 * Empty interface that the Jumio controller implements and passes to its presenter as the view.
 */
package com.calvetia.calvetia.registration.jumio

interface RegistrationJumioView {

}
