package com.calvetia.calvetia.sms

/**
 * Lifecycle contract driven by EnterSmsController: initialize when the view is created, attach
 * when it is attached, destroy when the view is destroyed. confirm and dismiss follow dialog
 * results.
 */
interface EnterSmsPresenter {

    /**
     * Called to perform initialization.
     */
    fun initialize()

    /**
     * Returns true if presenter can handle back navigation event.
     */
    fun canGoBack(): Boolean

    /**
     * Resends the verification sms code.
     */
    fun resendCode()

    /**
     * Verifies sms code(one-time password).
     *
     * @param smsCode an sms code.
     */
    fun verifyCode(smsCode: String)

    /**
     * Must be called when the view is attached.
     */
    fun attach()

    /**
     * Must be called to cleanup state.
     */
    fun destroy()

    /**
     * Must be called upon dialog confirmation.
     */
    fun confirm()

    /**
     * Must be called upon dialog dismissal.
     */
    fun dismiss()
}
