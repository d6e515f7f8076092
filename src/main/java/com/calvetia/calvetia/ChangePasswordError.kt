/*
 * A single failure case for a password change, produced by toChangePasswordError.
 */
package com.calvetia.calvetia

enum class ChangePasswordError {

    INVALID_CODE

}
