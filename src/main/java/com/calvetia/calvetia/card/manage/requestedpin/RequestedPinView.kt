/*
 * Empty view contract that the controller implements without extra callbacks.
 */
package com.calvetia.calvetia.card.manage.requestedpin

interface RequestedPinView {

}
