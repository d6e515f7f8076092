/*
 * Type the controller implements so the presenter can hold it; it declares no members.
 */
package com.calvetia.calvetia.registration.verifylater

interface VerifyLaterView {
}
