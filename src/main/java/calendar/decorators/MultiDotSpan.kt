package calendar.decorators

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

/**
 * Draws three dots below a line; with more than three filled dots the last one is drawn as a
 * special dot.
 */
class MultiDotSpan(
    private val filledDots: Int,
    private val filledColor: Int,
    private val emptyColor: Int,
    private val accentColor: Int
) : LineBackgroundSpan {
    /**
     * Radius in pixels; each dot's centre is two radii below the given y.
     */
    private val radius = 6f

    /**
     * Draw a single dot on given canvas
     *
     * @param canvas the canvas to draw on
     * @param paint  a pre-configured paint
     * @param x      x-coordinate to bring about a center with
     * @param y      y-coordinate to bring about a center with
     */
    private fun drawDot(canvas: Canvas, paint: Paint, x: Float, y: Int) {
        // Do the drawing
        canvas.drawCircle(x, y + radius * 2, radius, paint)
    }

    /**
     * Draw the special dot on given canvas
     *
     * @param canvas the canvas to draw on
     * @param paint  a pre-configured paint
     * @param x      x-coordinate to bring about a center with
     * @param y      y-coordinate to bring about a center with
     */
    private fun drawSpecialDot(canvas: Canvas, paint: Paint, x: Float, y: Int) {
        // Set the accent color
        paint.color = accentColor
        // draw the primary dot
        drawDot(canvas, paint, x, y)
        // Set the filling color
        paint.color = filledColor
        // Draw a horizontal line
        canvas.drawLine(x - radius, y + radius * 2, x + radius, y + radius * 2, paint)
        // Draw the vertical line
        canvas.drawLine(x, y + radius, x, y + radius * 3, paint)
    }

    /**
     * Dots are placed from bottom, not baseline, so they sit under the text line.
     */
    override fun drawBackground(
            canvas: Canvas,
            paint: Paint,
            left: Int,
            right: Int,
            top: Int,
            baseline: Int,
            bottom: Int,
            text: CharSequence,
            start: Int,
            end: Int,
            lnum: Int) {

        // Memorize old color
        val oldColor = paint.color
        // Dots sit 1.5, 2.5 and 3.5 steps past left. Example: left 0 and right 100 give step 20
        // and centres at 30, 50 and 70.
        val step = (right + left) / 5f
        var x = left + 1.5f * step

        for (i in 0 until 3) {
            // With more than three filled dots, the third place shows the special dot, which
            // leaves paint set to filledColor.
            if (filledDots > 3 && i == 2) {
                drawSpecialDot(canvas, paint, x, bottom)
            } else {
                paint.color = emptyColor
                // Places with an index below filledDots are filled, so zero or a negative count
                // draws three empty dots.
                if (i < filledDots) {
                    paint.color = filledColor
                }
                drawDot(canvas, paint, x, bottom)
            }

            x += step
        }

        // Reset the color afterwards
        paint.color = oldColor
    }
}
