/*
 * Describes each welcome page as drawable, header and message resources plus an image placement
 * and an optional gradient, and holds the fixed, ordered list of four pages the adapter shows. The
 * list order is the page order, so the first entry is page 0. Only that first page uses a
 * full-screen image with a gradient; the rest leave hasGradient at its false default.
 */
package com.calvetia.calvetia.welcome

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calvetia.calvetia.R

data class WelcomePagerSelector(
    @DrawableRes val drawableId: Int,
    @StringRes val headerStringId: Int,
    @StringRes val messageStringId: Int,
    val imageType: WelcomePagerSelectorImageType,
    val hasGradient: Boolean = false
) {
    companion object {
        /**
         * Built once; getSelectors returns this same list on every call.
         */
        private val SELECTORS: List<WelcomePagerSelector> = listOf(
            WelcomePagerSelector(
                R.drawable.art_trophy,
                R.string.welcome_header_one,
                R.string.welcome_message_one,
                WelcomePagerSelectorImageType.FULL_SCREEN,
                true
            ),
            WelcomePagerSelector(
                R.drawable.two,
                R.string.welcome_header_two,
                R.string.welcome_message_two,
                WelcomePagerSelectorImageType.CENTER
            ),
            WelcomePagerSelector(
                R.drawable.one,
                R.string.welcome_header_three,
                R.string.welcome_message_three,
                WelcomePagerSelectorImageType.CENTER
            ),
            WelcomePagerSelector(
                R.drawable.four,
                R.string.welcome_header_four,
                R.string.welcome_message_four,
                WelcomePagerSelectorImageType.BOTTOM
            )
        )

        fun getSelectors(): List<WelcomePagerSelector> = SELECTORS
    }
}
