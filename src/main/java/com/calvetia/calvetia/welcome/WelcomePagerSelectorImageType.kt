/*
 * Picks which image slot on a welcome page shows the drawable.
 */
package com.calvetia.calvetia.welcome

enum class WelcomePagerSelectorImageType {
    FULL_SCREEN,
    CENTER,
    BOTTOM
}
