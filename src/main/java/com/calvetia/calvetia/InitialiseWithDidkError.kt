package com.calvetia.calvetia

/** Error type for the Glint InitialiseWithDidk response. */
enum class InitialiseWithDidkError {
    /** Error return by Glint API if API version has to be upgraded */
    API_VERSION_DEPRECATED,
    /** Error return by Glint API if DIDK is invalid */
    INVALID_DIDK,
}
