/*
 * Plain title holder; it is neither a SendAdapterItem nor Parcelable.
 */
package com.calvetia.calvetia.send.recipient.list.models

class Header(val title: String = "")
