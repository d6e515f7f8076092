/*
 * Failure result of a 3D Secure redirect, with an optional message.
 */
package com.calvetia.calvetia.topup.show.cardload.threedsecure

class ThreeDSecureError(val errorMessage: String? = null) : ThreeDSecureResult()
