package com.calvetia.calvetia.util

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a passcode entry was started from.
 */
@Parcelize
enum class PasscodeSource : Parcelable {
    /**
     * Parcelable, so a source can be carried in a screen's arguments and saved state.
     */
    LOGIN,
    CARD_GET_PIN
}
