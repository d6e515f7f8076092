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

    // Set by onFirstAttach until the view is destroyed.
    private var startedForView = false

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

    /**
     * Runs [start] on the first attach after the view is created; the same view attaching again,
     * as when the app comes back from the background, does not run it again.
     */
    protected fun onFirstAttach(start: () -> Unit) {
        if (!startedForView) {
            startedForView = true
            start()
        }
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        startedForView = false
    }

    open fun handlePermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // not using
    }

}
