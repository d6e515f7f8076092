/*
 * A marker interface with no members, implemented by the confirmation controller.
 */
package com.calvetia.calvetia.card.order.confirmation

interface OrderCardConfirmationView
