/*
 * Declares no members; both the class and its companion object are empty.
 */
package com.calvetia.calvetia.registration.personaldetails

class SsnMaskProvider {

    companion object
}
