/*
 * Wraps the loading animation layout in a FrameLayout. The layout is inflated in the constructor,
 * and after XML inflation finishes its inner background view is painted with the grey200 colour
 * read once at construction.
 */
package com.calvetia.calvetia.commonui.loadinganimation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvetia.calvetia.R

class GlintLoadingAnimation constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val backgroundColor = context.resources.getColor(R.color.grey200)

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        inflater?.inflate(R.layout.view_glint_loading_animation, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<FrameLayout>(R.id.loadingAnimationBackground).setBackgroundColor(backgroundColor)
    }
}
