/*
 * Draws a fixed six-cell code field. onMeasure splits the padded width into equal cells. onDraw
 * paints each typed character centred in its cell and a placeholder rectangle in each empty cell.
 * Both methods use cellSpacing: a negative value makes each gap exactly one cell wide.
 */
package com.calvetia.calvetia.sms

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.EditText

private const val maxDigits = 6

class VerificationEntryEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {

    private var charWidths: FloatArray? = FloatArray(1)
    private var baselineOffset = 0

    private var placeholderPaint: Paint? = Paint(paint)
    private var cellWidth: Int = 0
    private var cellSpacing: Int = 0

    override fun onDraw(canvas: Canvas?) {
        var xStart = paddingLeft
        // Characters sit on the bottom padding edge, raised by baselineOffset.
        val yLocation = (measuredHeight - paddingBottom).toFloat()

        paint.getTextWidths("0", 0, 1, charWidths)

        var i = 0
        // Only the first maxDigits characters are drawn; any extra text is ignored.
        while (i < maxDigits) {
            if (text.length > i) {
                val xLocation = xStart + cellWidth / 2
                // Every character is centred using the measured width of "0" and shifted one pixel
                // left.
                canvas?.drawText(text, i, i + 1, (xLocation - charWidths!![0] / 2 - 1f), (yLocation - baselineOffset), paint)
            } else {
                canvas?.drawRect((xStart - cellWidth / 4).toFloat(),
                        yLocation - cellSpacing / 4, (xStart + cellWidth + cellWidth / 4).toFloat(),
                        yLocation, placeholderPaint)
            }

            // The step matches onMeasure. For example, with cellWidth 54 and negative spacing,
            // each step is 108.
            xStart += if (cellSpacing < 0) cellWidth * 2 else cellWidth + cellSpacing
            i++
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val availableWidth = measuredWidth - paddingRight - paddingLeft
        if (cellSpacing < 0) {
            // Negative spacing: gaps are as wide as a cell
            cellWidth = availableWidth / (maxDigits * 2 - 1)
        } else {
            // With spacing 0 and 600 px of width, each cell is 100.
            cellWidth = (availableWidth - cellSpacing * (maxDigits - 1)) / maxDigits
        }
    }
}
