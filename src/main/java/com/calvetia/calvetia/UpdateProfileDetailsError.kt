package com.calvetia.calvetia

/**
 * Reasons a profile update can fail; FAILED_VALIDATION has no comment of its own.
 */
enum class UpdateProfileDetailsError{

    // The user is not authenticated
    NOT_AUTHENTICATED,

    // The authentication code is incorrect
    INCORRECT_AUTHENTICATION_CODE,

    // The operation is not allowed
    OPERATION_BLOCKED,

    FAILED_VALIDATION,

    // Your account has been blocked.  Please contact support.
    BLOCKED_ACCOUNT;
}
