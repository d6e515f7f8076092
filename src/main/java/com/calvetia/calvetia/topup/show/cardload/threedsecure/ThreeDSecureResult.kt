/*
 * Closed set of 3D Secure outcomes: success or error only.
 */
package com.calvetia.calvetia.topup.show.cardload.threedsecure

sealed class ThreeDSecureResult
