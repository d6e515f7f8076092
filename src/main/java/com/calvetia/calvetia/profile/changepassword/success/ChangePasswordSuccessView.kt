/*
 * An empty interface: it declares no methods, so the presenter has nothing to call back on the
 * screen.
 */
package com.calvetia.calvetia.profile.changepassword.success

interface ChangePasswordSuccessView {
}
