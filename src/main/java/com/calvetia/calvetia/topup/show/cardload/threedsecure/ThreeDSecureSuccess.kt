/*
 * Successful 3D Secure outcome, carrying the source id from the redirect path.
 */
package com.calvetia.calvetia.topup.show.cardload.threedsecure

class ThreeDSecureSuccess(val sourceId: String) : ThreeDSecureResult()
