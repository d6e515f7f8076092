package com.calvetia.calvetia

/** Error type for the Glint InitialiseWithDID response. */
enum class InitialiseWithDidError {
    /** Error returned by Glint API if API version has to be upgraded */
    API_VERSION_DEPRECATED,
    /** Error returned if the DID is a duplicate */
    DUPLICATE_DID,
}
