package com.calvetia.calvetia

/** Error type for the Glint InviteFriend response. */
enum class InviteFriendError {
    /** the device for the current user has not been validated yet */
    DEVICE_NOT_VALIDATED,
    /** the access to this resource has been blocked for this user */
    OPERATION_BLOCKED,
    /** this user account has been blocked */
    BLOCKED_ACCOUNT,
}
