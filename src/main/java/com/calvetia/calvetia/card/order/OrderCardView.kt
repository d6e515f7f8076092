/*
 * A marker type that the order-card controller implements; it declares no members.
 */
package com.calvetia.calvetia.card.order

interface OrderCardView
