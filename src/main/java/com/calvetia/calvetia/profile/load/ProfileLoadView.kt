/*
 * Marks a profile-load screen that also receives single-button dialog callbacks.
 */
package com.calvetia.calvetia.profile.load

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface ProfileLoadView : SingleButtonDialogCallback
