/*
 * Marker interface the controller implements; it declares no methods.
 */
package com.calvetia.calvetia.password.forgot.resetpassword.success

interface ResetPasswordSuccessView
