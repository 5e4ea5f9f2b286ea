/*
 * Draws three event markers under a day's text line. A slot is filled when its index is below
 * count. When count is above three, the last slot becomes a plus sign.
 */
package jumpforward.feature.calendar.views.decorator

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

/**
 * EventDotsSpan to draw the event dots
 */
class EventDotsSpan(private val count: Int, private val color: Int, private val noneColor: Int, private val backgroundColor: Int) : LineBackgroundSpan {
    private val radius: Float = 6f    // radius of the circle

    override fun drawBackground(canvas: Canvas, paint: Paint, left: Int, right: Int, top: Int,
                                baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, lnum: Int) {
        // The Paint is shared with the text drawing, so its colour is saved here and put back
        // after the loop.
        val oldColor = paint.color
        // With left 0 and right 100, width is 20 and the dots are centred at x 30, 50 and 70.
        val width = (right + left) / 5f
        var drawX = left + (width * 1.5f)
        for (i in 0..2) {
            // With count 5, slots 0 and 1 are filled and slot 2 shows the cross. With count 2,
            // slots 0 and 1 are filled and slot 2 is empty.
            if (count > 3 && i == 2) {
                drawCross(canvas, paint, drawX, bottom)
            } else {
                paint.color = noneColor
                if (i < count) {
                    paint.color = color
                }
                drawCircle(canvas, paint, drawX, bottom)
            }
            drawX += width
        }
        paint.color = oldColor
    }

    private fun drawCross(canvas: Canvas, paint: Paint, drawX: Float, bottom: Int) {
        paint.color = backgroundColor
        drawCircle(canvas, paint, drawX, bottom)
        paint.color = color
        // With radius 6, the bar spans drawX ± 6 at bottom + 12, and the upright runs from bottom
        // + 6 to bottom + 18.
        canvas.drawLine(drawX - radius, bottom + (2 * radius), drawX + radius, bottom + (2 * radius), paint)
        canvas.drawLine(drawX, bottom + radius, drawX, bottom + (3 * radius), paint)
    }

    private fun drawCircle(canvas: Canvas, paint: Paint, drawX: Float, bottom: Int) {
        canvas.drawCircle(drawX, bottom + (2 * radius), radius, paint)
    }
}
