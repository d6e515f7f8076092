package com.calvetia.calvetia

/**
 * Reasons a code request can fail, one per value.
 */
enum class RequestCodeError{
    // dude, there is no user here
    USER_NOT_FOUND,

    REDIRECT;
}
