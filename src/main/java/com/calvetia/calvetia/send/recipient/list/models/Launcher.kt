/*
 * Plain title holder; unlike LauncherAdapterItem, it is not a SendAdapterItem.
 */
package com.calvetia.calvetia.send.recipient.list.models

class Launcher(val title: String = "")
