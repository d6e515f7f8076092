/*
 * Marker type the send list row classes implement; it declares nothing.
 */
package com.calvetia.calvetia.send.recipient.list.models

interface SendAdapterItem
