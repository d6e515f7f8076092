/*
 * Adds nothing of its own: the register-device view is exactly what RedirectServiceDialogCallback
 * requires.
 */
package com.calvetia.calvetia.login.registerdevice

import com.calvetia.calvetia.service.initialisation.RedirectServiceDialogCallback

interface LoginRegisterDeviceView : RedirectServiceDialogCallback
