/*
 * Logout confirmation that uses the logout title text for both the dialog title and the positive
 * button, which runs the logout callback.
 */
package com.calvetia.calvetia.alerts

import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R

class LogoutAlert(controller: BaseController, logoutCallback: ()->Unit) : DismissibleTwoButtonAlert(
        controller = controller,
        message = R.string.logout_confirmation,
        positiveCallback = logoutCallback,
        title = R.string.logout_title,
        positiveButtonLabel = R.string.logout_title

)
