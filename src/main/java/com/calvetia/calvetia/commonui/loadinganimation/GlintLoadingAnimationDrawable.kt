/*
 * A custom view that draws a logo bitmap and wipes part of it with a pie-slice wedge whose sweep
 * shrinks once per second, while the view fades in. An ObjectAnimator started in the constructor
 * drives the view's alpha and the angle property, and the angle setter invalidates the view.
 * onDraw then paints the icon into an offscreen bitmap, clears the wedge there and copies the
 * result onto the screen canvas. The offscreen bitmap and canvas are reused between frames.
 */
package com.calvetia.calvetia.commonui.loadinganimation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.calvetia.calvetia.R

open class GlintLoadingAnimationDrawable : View {

    /**
     * The animator reaches this property by reflection under the name "angle", so the getter and
     * setter are kept when unused code is stripped. Each set triggers a redraw.
     */
    var angle = 0f
        @Keep get
        @Keep set(value) {
            field = value
            invalidate()
        }

    /**
     * This runs as a property initialiser, before the constructor body, and sizes both the
     * offscreen bitmap and the draw rectangles.
     */
    private val drawableSize = context.resources.getDimension(getSizeResId())
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val destRect = RectF(0f, 0f, drawableSize, drawableSize)
    /**
     * The right and bottom edges are the size minus 8. With a size of 48, the icon spans 4 to 40,
     * inset 4 on the left and top and 8 on the right and bottom.
     */
    private val innerRect = RectF(4f, 4f, drawableSize - 8f, drawableSize - 8f)
    private val iconBitmap: Bitmap
    private val offscreenBitmap: Bitmap
    private val offscreenCanvas: Canvas
    private val maskPaint: Paint

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        paint.color = Color.YELLOW
        // The arc drawn with this paint erases the part of the icon it covers
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        iconBitmap = createBitmapFromDrawable(this.context, R.drawable.ic_glint_g)

        // The ten alpha keyframes are spaced evenly over the 1000 ms cycle. Alpha is 0 at the
        // start, 0.4 at about 111 ms and 1 at about 222 ms, then holds. The angle falls from 360
        // to 0 over the same cycle, and RESTART jumps both back at every repeat.
        ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(ALPHA, 0f, 0.4f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f),
            PropertyValuesHolder.ofFloat("angle", 360f, 0f)
        ).apply {
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            duration = 1000
            start()
        }

        offscreenBitmap = Bitmap.createBitmap(
            drawableSize.toInt(),
            drawableSize.toInt(),
            Bitmap.Config.ARGB_8888
        )
        offscreenCanvas = Canvas(offscreenBitmap)
        maskPaint = Paint()
    }

    protected fun getSizeResId() = R.dimen.view_loading_animation_size

    /**
     * The !! makes a missing drawable resource throw, and the bitmap takes the drawable's
     * intrinsic size.
     */
    fun createBitmapFromDrawable(context: Context, drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)!!
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Redrawing the icon first on each frame refills the area the previous, wider wedge
        // cleared before the new wedge is cut.
        offscreenCanvas.drawBitmap(iconBitmap, null, innerRect, null)
        // The wedge starts at 300 degrees and sweeps angle degrees with its centre included. At
        // 360 the whole icon is cleared, at 180 half of it, and at 0 nothing.
        offscreenCanvas.drawArc(0f, 0f, drawableSize, drawableSize, 300f, angle, true, paint)
        canvas?.drawBitmap(offscreenBitmap, null, destRect, maskPaint)
    }

    companion object
}
