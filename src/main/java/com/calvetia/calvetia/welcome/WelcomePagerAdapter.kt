/*
 * Supplies welcome pages to a ViewPager, one per selector, inflating a fresh page layout each time
 * a position is requested. Each selector decides which of three image slots holds its drawable,
 * whether a full-screen image is scaled to the screen width, and whether the gradient overlay
 * shows. The inflated view is both added to the container and returned as the page key, which
 * isViewFromObject and destroyItem rely on.
 */
package com.calvetia.calvetia.welcome

import android.content.Context
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setVisible

class WelcomePagerAdapter(private val context: Context) : PagerAdapter() {

    private val selectors: List<WelcomePagerSelector> = WelcomePagerSelector.getSelectors()

    /**
     * Works because instantiateItem returns the page view itself as its key.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view == item

    override fun getCount(): Int = selectors.size

    /**
     * Every page has an empty title.
     */
    override fun getPageTitle(position: Int): CharSequence? = ""

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val selector = selectors[position]
        val view = LayoutInflater.from(context).inflate(R.layout.custom_welcome_view, container, false)
        // Only the slot chosen by imageType gets the drawable; the other two slots keep what the
        // layout gives them.
        when (selector.imageType) {
            WelcomePagerSelectorImageType.FULL_SCREEN -> view.findViewById<ImageView>(R.id.welcome_pager_image_top_view)
            WelcomePagerSelectorImageType.CENTER -> view.findViewById<ImageView>(R.id.welcome_pager_image_center_view)
            WelcomePagerSelectorImageType.BOTTOM -> view.findViewById<ImageView>(R.id.welcome_pager_image_bottom_view)
        }.setImageDrawable(ContextCompat.getDrawable(context, selector.drawableId))
        if (selector.imageType == WelcomePagerSelectorImageType.FULL_SCREEN) {
            // Only full-screen images get the width-fitting matrix; the other slots keep their
            // layout scaling.
            view.findViewById<ImageView>(R.id.welcome_pager_image_top_view).imageMatrix = createFitMatrix(view.findViewById<ImageView>(R.id.welcome_pager_image_top_view))
        }
        view.findViewById<TextView>(R.id.welcome_pager_header_text_view).setText(selector.headerStringId)
        view.findViewById<TextView>(R.id.welcome_pager_message_text_view).setText(selector.messageStringId)
        // The gradient is set in both branches, so each page shows it exactly when its selector
        // asks for it.
        if (selector.hasGradient) {
            view.findViewById<View>(R.id.welcome_pager_gradient_view).setVisible()
        } else {
            view.findViewById<View>(R.id.welcome_pager_gradient_view).setGone()
        }
        container.addView(view)
        return view
    }

    /**
     * Scales the matrix read from the image by screen width over drawable intrinsic width, for
     * example a 1080-pixel screen and a 540-pixel drawable give a factor of 2 on both axes.
     */
    private fun createFitMatrix(image: ImageView): Matrix {
        val matrix = image.imageMatrix
        //calculate the needed scale factor
        val scaleFactor =
            context.resources.displayMetrics.widthPixels.toFloat() / image.drawable.getIntrinsicWidth().toFloat()
        //scale image matrix to fit screen width
        //post the scaling to the matrix
        matrix.postScale(scaleFactor, scaleFactor)
        return matrix
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // Removes the same view instantiateItem added, since that view is the page key.
        container.removeView(item as View)
    }

}
