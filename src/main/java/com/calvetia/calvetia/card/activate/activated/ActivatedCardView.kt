/*
 * Marker interface for the success screen; it declares no methods.
 */
package com.calvetia.calvetia.card.activate.activated

interface ActivatedCardView {
}
