/*
 * Declares an empty class whose only member is an empty companion object.
 */
package com.calvetia.calvetia.dashboard.bottomnav

class TabPositions {
    companion object
}
