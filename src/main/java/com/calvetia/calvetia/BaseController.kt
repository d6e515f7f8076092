package com.calvetia.calvetia

import android.os.Bundle
import android.view.View
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.module.AnalyticsModule

/**
 * Base for Conductor controllers: tracks a screen view on attach and disposes analytics on detach.
 */
abstract class BaseController : Controller {

    val analyticsService: AnalyticsService

    constructor() : super()

    constructor(bundle: Bundle) : super(bundle)

    init {
        // Runs for both constructors, including the Bundle one used when Conductor restores a
        // controller.
        analyticsService = AnalyticsModule.service
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // The screen is tracked only while the controller is hosted by an activity.
        if (activity != null) {
            // The class simple name is used as the screen name.
            analyticsService.trackScreen(javaClass.simpleName)
        }

    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Called on every detach, so the service must cope with being used again after the next
        // attach.
        analyticsService.dispose()
    }

    open fun handlePermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // not using
    }

}
