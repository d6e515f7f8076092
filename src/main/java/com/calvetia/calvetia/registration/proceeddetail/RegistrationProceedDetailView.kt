/*
 * Marker interface through which the proceed-detail presenter refers to its controller.
 */
package com.calvetia.calvetia.registration.proceeddetail

interface RegistrationProceedDetailView
