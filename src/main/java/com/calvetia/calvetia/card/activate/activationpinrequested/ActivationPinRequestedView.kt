/*
 * A marker with no members, so the presenter can hold its view without calling into it.
 */
package com.calvetia.calvetia.card.activate.activationpinrequested

interface ActivationPinRequestedView
