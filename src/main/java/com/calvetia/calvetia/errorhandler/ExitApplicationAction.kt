/*
 * A no-argument function object that ends the process with status 0.
 */
package com.calvetia.calvetia.errorhandler

internal object ExitApplicationAction : () -> Unit {

    private fun exitApplication() {
        System.exit(0)
    }

    override fun invoke() {
        exitApplication()
    }
}
