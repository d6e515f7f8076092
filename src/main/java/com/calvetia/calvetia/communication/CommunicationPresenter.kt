/*
 * Defines what the communication screen passes to its presenter: switch changes, submit, back,
 * dialog confirmation and a final destroy.
 */
package com.calvetia.calvetia.communication

import com.calvetia.calvetia.commonui.GlintSwitch

interface CommunicationPresenter {

    fun onDialogAction()

    fun onMarketingChanged(
        selection: GlintSwitch.GlintSwitchButtonSelection,
        userTriggered: Boolean
    )

    fun onNotificationChanged(
        selection: GlintSwitch.GlintSwitchButtonSelection,
        userTriggered: Boolean
    )

    fun submitClicked()

    fun handleBack()

    fun destroy()
}
