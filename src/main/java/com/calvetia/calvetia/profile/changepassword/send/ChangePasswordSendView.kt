/*
 * The controller implements this, so it can be passed to dialogs as their callback.
 */
package com.calvetia.calvetia.profile.changepassword.send

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface ChangePasswordSendView : SingleButtonDialogCallback
