package com.calvetia.calvetia

/** Error type for the Glint Account Details response. */
enum class ProfileDetailsError {
    /**
     * The device for the current user has not been fully authenticated yet. The access must first
     * controlled by a password or fingerprint
     */
    NOT_AUTHENTICATED,

    /** This user account has been blocked by an administrator */
    BLOCKED_ACCOUNT
}
