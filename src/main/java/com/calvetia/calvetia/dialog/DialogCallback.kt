/*
 * Marker supertype, extended here by DoubleButtonDialogCallback; it declares no members.
 */
package com.calvetia.calvetia.dialog

interface DialogCallback
