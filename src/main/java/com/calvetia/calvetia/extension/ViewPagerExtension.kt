/*
 * Reports only page selections to a lambda, ignoring scroll progress and scroll state changes.
 */
package com.calvetia.calvetia.extension

import androidx.viewpager.widget.ViewPager

/**
 * Wrapper around addOnPageChangeListener that only reports selected pages.
 */
fun ViewPager.setOnPageSelectedListener(updatePos: (Int) -> Unit) = addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
    // Receives the index of the newly selected page, while the scroll callbacks around it are left
    // empty.
    override fun onPageSelected(position: Int) = updatePos(position)
    override fun onPageScrollStateChanged(state: Int) { }
})
